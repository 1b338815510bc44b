/*
 * Splash screen that waits two seconds after its layout is bound, then checks the network. When
 * connected, the first run goes to the guide screen and records that under "isGuide" in the shared
 * cache; later runs go to the home screen, and the splash closes either way. Without a connection,
 * a dialog offers the wireless settings, and either button finishes the activity.
 */
package com.bx.hmm.vehicle.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiStartActivity extends UiBaseActivity {

    @Bind(R.id.ivStartImage)
    ImageView ivStartImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_start);
        // Binding must happen before init, because init posts its runnable on ivStartImage, which
        // would still be null without it.
        ButterKnife.bind(this);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {

        // View.postDelayed runs the runnable on the main thread after 2000 ms, which sets how long
        // the splash stays visible.
        ivStartImage.postDelayed((new Runnable() {

            @Override
            public void run() {
                if (isNetConnection()) {
                    SharedPreferences sharedPreferenceCache = app.getDataServiceCenter().getDataCache().getSharedCache();
                    // A missing key reads as false, so the guide is shown whenever the flag has
                    // never been written.
                    boolean isGuide = sharedPreferenceCache.getBoolean("isGuide", false);
                    Intent intent = null;
                    if (!isGuide) {
                        intent = new Intent(UiStartActivity.this, UiGuideActivity.class);
                        // The flag is written before the guide starts, so the guide appears only
                        // once even if the user leaves it early; commit writes synchronously.
                        sharedPreferenceCache.edit().putBoolean("isGuide", true).commit();
                    } else {
                        intent = new Intent(UiStartActivity.this, UiHomeActivity.class);
                    }

                    if (intent != null) {
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // The dialog is built on a new thread. Looper.prepare gives that thread a
                    // message queue for the dialog, and Looper.loop keeps the thread serving the
                    // dialog until the dismiss listener quits it.
                    new Thread() {

                        public void run() {
                            Looper.prepare();// 必须的
                            new AlertDialog.Builder(UiStartActivity.this).setTitle("网络设置提示")
                                    .setMessage("网络连接不可用,是否进行设置?")
                                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = null;
                                            // 判断手机系统的版本 即API大于10 就是3.0或以上版本
                                            if (Build.VERSION.SDK_INT > 10) {
                                                intent = new Intent(
                                                        android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                                            } else {
                                                // Releases at API 10 or below get an explicit intent
                                                // naming the settings app's WirelessSettings screen
                                                // instead of the settings action.
                                                intent = new Intent();
                                                ComponentName component = new ComponentName(
                                                        "com.android.settings",
                                                        "com.android.settings.WirelessSettings");
                                                intent.setComponent(component);
                                                intent.setAction("android.intent.action.VIEW");
                                            }
                                            startActivity(intent);
                                            // Finishing removes the splash from the back stack.
                                            // Returning from settings does not come back here, and
                                            // no second network check runs.
                                            finish();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // The dialog closed: the loop below ends, and this thread with it.
                                            Looper.myLooper().quit();
                                        }
                                    });
                            // AlertDialog buttons also dismiss the dialog, so either choice
                            // reaches the dismiss listener and lets this call return.
                            Looper.loop();// 必须的

                        }

                    }.start();

                }
            }


        }), 2000);
    }

}

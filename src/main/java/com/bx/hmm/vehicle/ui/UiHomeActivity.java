/*
 * Runs the driver home screen. It wires five menu tiles to other screens, shows an advertisement
 * pager with a radio-group indicator, registers two push notification styles, loads the stored
 * member and refreshes it from the server, and asks the server whether the app or its reference
 * data need updating. asyncUpdate and initialization both call setHandler on the same net service,
 * in that order. The auto-scroll thread is started from the update response handler and restarted
 * in onResume. It posts page indices to viewHandler, which moves the pager and indicator on the
 * main thread. isAutoAd governs the thread's lifetime, and isContinue pauses it while the user
 * touches the pager.
 */
package com.bx.hmm.vehicle.ui;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bx.hmm.service.cache.DatabaseCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.dialog.SoftwareDownloadDialog;
import com.bx.hmm.utility.dialog.SoftwareUpdataDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.AdPagerAdapter;
import com.bx.hmm.vehicle.entity.ConfigEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.entity.SoftwareUpdateEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ad pager's page-change listener and as the listener for the update dialog's buttons.
 * Tile, ad and indicator clicks all arrive in onClick(View).
 */
public class UiHomeActivity extends UiBaseActivity implements ViewPager.OnPageChangeListener, OnDialogClickListener {
    @Bind(R.id.rlFindGoods)
    RelativeLayout rlFindGoods;
    @Bind(R.id.rlInfo)
    RelativeLayout rlInfo;
    @Bind(R.id.rlMyCenter)
    RelativeLayout rlMyCenter;
    @Bind(R.id.rlMyOrder)
    RelativeLayout rlMyOrder;
    @Bind(R.id.rlPostMessage)
    RelativeLayout rlPostMessage;
    @Bind(R.id.vpAdvertising)
    ViewPager vpAdvertising;
    @Bind(R.id.rgAdvertising)
    RadioGroup rgAdvertising;
    /**
     * Holds the ad pages and updates the indicator radio group through setPagerTitle. It is
     * created in initialization, so every method that reads it relies on onCreate having run.
     */
    private AdPagerAdapter adAdapter;
    /**
     * Null until the first update response starts it; onResume restarts it only when an earlier
     * thread exists and has ended.
     */
    private Thread adAutoThread;
    /**
     * Last page whose indicator was set; setCurDot skips a request for this same page.
     */
    private int currentIndex;
    /**
     * Volatile because the background loop reads it while main-thread lifecycle methods write it;
     * false ends the loop.
     */
    private volatile boolean isAutoAd;
    /**
     * Replaced by each update response and cleared by either button of the update dialog; the
     * download dialog reads its URL first.
     */
    private SoftwareUpdateEntity softwareUpdate;
    /**
     * Next page index the auto thread will post, kept within 0 to count-1 by whatOption.
     */
    private AtomicInteger what = new AtomicInteger(0);
    /**
     * Read by the background loop and written by the touch listener; while false, the loop posts
     * nothing and does not advance.
     */
    private volatile boolean isContinue = true;
    /**
     * Built with the no-arg constructor while the activity is constructed, so messages run on that
     * thread's looper. The message's what field carries the page index, which lets the background
     * thread change pages without touching views.
     */
    private final Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            vpAdvertising.setCurrentItem(msg.what);
            setCurDot(msg.what);
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_home);
        // Binding must precede initializationEvent and initialization, which dereference the bound
        // views.
        ButterKnife.bind(this);
        asyncUpdate();
        initializationEvent();
        initialization();
        initMessage();

        // A failure to start location is only logged and does not stop the screen from opening.
        ILocationService locationService = app.getDataServiceCenter().getLocationService();
        if (locationService != null) {
            try {
                locationService.start();
            } catch (Exception e) {
                log.error("location", e);
            }
        }

        // The flag is raised here, but the loop itself starts only from the update response
        // handler.
        isAutoAd = true;
    }

    /**
     * Registers two notification styles under builder ids 1 and 2: a basic one that clears when
     * tapped and uses default sound, vibration and lights, and a custom-layout one that uses the
     * owner icon in both the status bar and the layout.
     */
    private void initMessage() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.owner_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS;

        JPushInterface.setPushNotificationBuilder(1, builder);

        CustomPushNotificationBuilder builder2 = new CustomPushNotificationBuilder(this,
                R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder2.statusBarDrawable = R.mipmap.owner_icon;
        builder2.layoutIconDrawable = R.mipmap.owner_icon;

        JPushInterface.setPushNotificationBuilder(2, builder2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the flag again after onStop, and starts the loop again if it has already exited.
        isAutoAd = true;
        if (adAutoThread != null && !adAutoThread.isAlive()) initializationAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The thread ends the next time it checks this flag, which can be after its current 30
        // second sleep. A resume during that sleep finds it still alive and lets it continue.
        isAutoAd = false;
    }

    /**
     * Every tile uses the activity as its listener, so onClick(View) tells them apart by
     * reference.
     */
    private void initializationEvent() {
        rlFindGoods.setOnClickListener(this);
        rlInfo.setOnClickListener(this);
        rlMyCenter.setOnClickListener(this);
        rlMyOrder.setOnClickListener(this);
        rlPostMessage.setOnClickListener(this);
    }

    private void initialization() {
        // 初始化会员数据
        SharedPreferences shared = app.getGlobalDataCache().getSharedCache();
        // -1 is the fallback when no member id is saved, and the database query still runs with
        // it.
        int mid = shared.getInt("mid", -1);
        try {
            // Any failure in loading the member or sending the request is caught and logged below,
            // and the ad setup after this block still runs.
            app.setMember((MemberEntity) app.getGlobalDataCache().getDatabaseCache().queryEntity("member", "id=" + mid));
            ParameterCollection parameters = HmmUitl.createParamenter(this);
            INetService service = app.getNetService();
            if (service != null && app.isNetConnection()) {
                service.setHandler(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only arg1 1100 is handled here, and only a JSON status of 1000 updates
                        // the member.
                        if (msg.arg1 == 1100) {
                            try {
                                JSONObject item = new JSONObject(msg.obj.toString());
                                int status = item.getInt("status");
                                if (status == 1000) {
                                    JSONObject mitem = item.getJSONObject("results");
                                    MemberEntity member = app.getMember();
                                    // Fills the member already loaded from the database in place,
                                    // then registers a push alias made of its username followed by
                                    // "driver". The alias callback ignores the result.
                                    member.parseJSONToObject(mitem);

                                    JPushInterface.setAlias(getApplicationContext(), member.getUsername() + "driver",
                                            new TagAliasCallback() {

                                                @Override
                                                public void gotResult(int arg0, String arg1, Set<String> arg2) {

                                                }
                                            });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                service.requestPost(HmmNetworkUrl.OwnerInfoUrl, parameters);
            }
        } catch (Exception e) {
            log.error("Member", e);
        }

        // The adapter gets the radio group so setPagerTitle can update the indicator. The ads
        // start from HmmUitl.getAdItems until an update response replaces them.
        adAdapter = new AdPagerAdapter(this, rgAdvertising);
        adAdapter.setOnClickListener(this);
        adAdapter.setAds(HmmUitl.getAdItems(this));
        adAdapter.notifyDataSetChanged();
        vpAdvertising.setAdapter(adAdapter);
        vpAdvertising.setOnPageChangeListener(this);
        // Page 0 and currentIndex 0 start in agreement, so setCurDot(0) does nothing until another
        // page has been chosen.
        vpAdvertising.setCurrentItem(0);
        adAdapter.setPagerTitle(0);
        currentIndex = 0;
        // Auto-advance pauses while a finger is down or moving and resumes on up, cancel or any
        // other action. Returning false leaves the pager's own swipe handling in place.
        vpAdvertising.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    isContinue = false;
                }
                    break;
                case MotionEvent.ACTION_UP: {
                    isContinue = true;
                }
                    break;
                case MotionEvent.ACTION_CANCEL: {
                    isContinue = true;
                }
                    break;
                default:
                    isContinue = true;
                    break;
                }
                return false;
            }
        });
    }

    /**
     * Each call creates and starts a new thread. The thread posts the current what value, then
     * advances it and sleeps in whatOption, and repeats until isAutoAd turns false.
     */
    private void initializationAd() {
        adAutoThread = new Thread(new Runnable() {
            public void run() {
                while (isAutoAd) {
                    if (isContinue) {
                        viewHandler.sendEmptyMessage(what.get());
                        whatOption();
                    }
                }
            }
        });
        adAutoThread.start();
    }

    /**
     * Advances what and wraps it by the adapter count. With 3 ads, 2 becomes 3, which exceeds 2,
     * so 3 is reduced by 3 to 0. The 30000 ms sleep sets the interval between page changes, and an
     * interrupt only cuts that wait short.
     */
    private void whatOption() {
        what.incrementAndGet();
        if (what.get() > adAdapter.getCount() - 1) {
            what.getAndAdd(-adAdapter.getCount());
        }
        try {
            Thread.sleep(30000);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the indicator in step with pages changed by swiping, by viewHandler or by setCurView.
     */
    @Override
    public void onPageSelected(int position) {
        setCurDot(position);
    }

    /**
     * Ignores positions outside 0 to count-1, so a tag that matches no page is dropped.
     */
    private void setCurView(int position) {
        if (position >= 0 && position < adAdapter.getCount()) {
            vpAdvertising.setCurrentItem(position);
        }
    }

    /**
     * Applies the same range as setCurView. With 4 ads, position 4 exceeds 3 and returns, and
     * asking for currentIndex again returns as well, so the indicator changes only on a real move.
     */
    private void setCurDot(int position) {
        if (position < 0 || position > adAdapter.getCount() - 1 || currentIndex == position)
            return;
        adAdapter.setPagerTitle(position);
        currentIndex = position;
    }

    /**
     * Does nothing without a service or a network connection, and in that case no ad thread is
     * started from here.
     */
    private void asyncUpdate() {
        INetService service = app.getNetService();
        if (service != null && app.isNetConnection()) {
            service.setHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 4100 shows a sync-error toast, and 1100 carries the JSON body. Any other
                    // arg1 falls through to initializationAd at the end.
                    if (msg.arg1 == 4100) {
                        Toast.makeText(UiHomeActivity.this, UiHomeActivity.this.getText(R.string.hmm_system_data_sny_error),
                                Toast.LENGTH_LONG).show();
                    } else if (msg.arg1 == 1100) {
                        // This early return, and the two below, skip initializationAd at the end,
                        // so no ad thread is started for such a response.
                        if (TextUtils.isEmpty(msg.obj.toString())) {
                            return;
                        }
                        try {
                            JSONObject jitem = new JSONObject(msg.obj.toString());
                            if (jitem == null) {
                                return;
                            }
                            JSONObject oitem = null;
                            JSONObject sofware = null;
                            int status = jitem.getInt("status");
                            String message = jitem.getString("message");
                            // Status 4000 or above is an error whose server message is shown.
                            if (status >= 4000) {
                                Toast.makeText(UiHomeActivity.this, message, Toast.LENGTH_LONG).show();
                                return;
                            }
                            // After the thousands are dropped, a value with units digit 1 asks for
                            // a data refresh and a value of 10 or more asks for the update dialog.
                            // 1011 becomes 11, which parses the software item, refreshes the
                            // tables and shows the dialog. 1010 becomes 10, which shows the dialog
                            // only. 1001 becomes 1, which refreshes only. 1000 becomes 0, which
                            // does neither but still resets softwareUpdate to an empty entity.
                            status %= 1000;
                            softwareUpdate = new SoftwareUpdateEntity();
                            if (status > 0) {
                                oitem = jitem.getJSONObject("results");
                                sofware = oitem.getJSONObject("sofware");
                                softwareUpdate.parseJSONToObject(sofware);
                            }
                            if (status % 10 == 1) {
                                if (oitem != null) {
                                    softwareUpdate.parseJSONToObject(oitem);
                                    // Each table is cleared and then refilled from the response.
                                    // If the database is missing, only the ad pager is updated.
                                    DatabaseCache database = app.getGlobalDataCache().getDatabaseCache();
                                    if (database != null) {
                                        database.clearEntitys("vehiclelength");
                                        database.insertEntitys("vehiclelength", softwareUpdate.getVehicleLengthItems());
                                        database.clearEntitys("vehiclecategory");
                                        database.insertEntitys("vehiclecategory", softwareUpdate.getVehicleCategoryItems());
                                        database.clearEntitys("vehicleweight");
                                        database.insertEntitys("vehicleweight", softwareUpdate.getVehicleWeightItems());
                                        database.clearEntitys("goodscategory");
                                        database.insertEntitys("goodscategory", softwareUpdate.getGoodsCategoryItems());
                                        database.clearEntitys("onlineservice");
                                        database.insertEntitys("onlineservice", softwareUpdate.getOnlineServiceItems());
                                        database.clearEntitys("advertising");
                                        database.insertEntitys("advertising", softwareUpdate.getAdvertisingItems());
                                    }
                                    // The new ad list replaces the startup list, and the pager and
                                    // indicator return to page 0.
                                    adAdapter.setAds(softwareUpdate.getAdvertisingItems());
                                    adAdapter.notifyDataSetChanged();
                                    vpAdvertising.setCurrentItem(0);
                                    adAdapter.setPagerTitle(0);

                                    // Saved so the next update request sends it as versionData.
                                    int versionData = sofware.getInt("versionData");
                                    app.getGlobalDataCache().getSharedCache().edit().putInt("versionData", versionData)
                                            .commit();
                                }
                            }
                            // The activity is the dialog listener, so confirming goes to
                            // onClick(IDialog) and cancelling goes to onCancleClick.
                            if (status >= 10) {
                                SoftwareUpdataDialog sud = new SoftwareUpdataDialog(UiHomeActivity.this);
                                sud.setUpdateContent(softwareUpdate.getUpdateContent());
                                sud.setOnDialogClickListener(UiHomeActivity.this);
                                sud.show();
                            }
                        } catch (JSONException e) {
                            log.error("Home", e);
                        } catch (Exception e) {
                            log.error("Home", e);
                        }
                    }
                    // Runs for every message that did not return early, including 4100 errors and
                    // caught exceptions, and each such run starts another auto-scroll thread.
                    initializationAd();
                }
            });
            // Defaults to 0 when no update data has been stored yet.
            int versionData = app.getGlobalDataCache().getSharedCache().getInt("versionData", 0);
            ParameterCollection parameters = HmmUitl.createParamenter(this);
            parameters.add("clientType", "driver");
            parameters.add("versionName", getAppVersionName());
            parameters.add("versionCode", getAppVersionCode());
            parameters.add("versionData", versionData);

            service.requestPost(HmmNetworkUrl.SoftwareUpdateUrl, parameters);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location tracking and saves the display model. Any exception from either step is
        // logged, so destruction continues.
        super.onDestroy();
        try {
            ILocationService locationService = app.getDataServiceCenter().getLocationService();
            if (locationService != null) {
                locationService.stop();
            }
            ConfigEntity config = app.getConfig();
            app.getGlobalDataCache().getSharedCache().edit().putInt("findModel", config.getVehicleOwnerDisplayModel())
                    .commit();
        } catch (Exception e) {
            log.error("location", e);
        }
    }

    /**
     * Time of the last back press that only showed the hint. It starts at 0, so the first press is
     * always more than 1500 ms later.
     */
    private long firstTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 1500 ms exit. The first press shows the hint and records its
        // time. The second saves the config, finishes all activities and ends the process. Presses
        // 1000 ms apart exit, while presses 2000 ms apart only start a new window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 1500) {
                Toast.makeText(UiHomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                SharedPreferences shared = app.getDataServiceCenter().getDataCache().getSharedCache();
                String config = app.getConfig().serialize();
                shared.edit().putString("config", config).commit();
                app.finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // rlPostMessage is tested first because it is also a RelativeLayout. Every other tile
        // opens UiMainActivity with a function extra naming that tile.
        if (view == rlPostMessage) {
            Intent intent = new Intent(this, UiVehicleListActivity.class);
            checkStartActivity(intent);
        } else if (view instanceof RelativeLayout) {
            Intent intent = new Intent(this, UiMainActivity.class);
            if (rlFindGoods == view) {
                intent.putExtra("function", "findgoods");
            } else if (rlInfo == view) {
                intent.putExtra("function", "info");
            } else if (rlMyCenter == view) {
                intent.putExtra("function", "mycenter");
            } else if (rlMyOrder == view) {
                intent.putExtra("function", "myorder");
            }
            checkStartActivity(intent);
        } else if (view instanceof RadioButton) {
            // Indicator buttons carry their page index as an Integer tag, and both the pager and
            // the indicator move to it.
            int position = (Integer) view.getTag();
            setCurView(position);
            setCurDot(position);
        }
        // The base class still receives every click after the branches above.
        super.onClick(view);
    }

    @Override
    public void onClick(IDialog dialog) {
        // Confirming the update dialog opens the download dialog with the response's URL and then
        // drops the entity; clicks from other dialogs are ignored.
        if (dialog instanceof SoftwareUpdataDialog) {
            SoftwareDownloadDialog sdd = new SoftwareDownloadDialog(this);
            sdd.setAppName("owner");
            sdd.setDownloadUrl(softwareUpdate.getDownloadUrl());
            sdd.show();
            softwareUpdate = null;
        }
    }

    @Override
    public void onCancleClick(IDialog dialog) {
        // Cancelling also drops the pending update entity.
        softwareUpdate = null;
    }
}

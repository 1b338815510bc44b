/*
 * Base for fragment-hosting screens. onCreate fetches the application object, registers the
 * activity in the application's activity list and takes the shared log collector; each finish
 * override here removes it from that list again before the framework call. It also supplies
 * version lookups with fallbacks, a network check, navigation helpers that refuse to start
 * anything while offline and toast an error from a short-lived thread instead, push-library pause
 * and resume hooks, and a dialog that gates actions on the member's auth value.
 */
package com.bx.hmm.vehicle.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bx.hmm.utility.dialog.HmmDialog;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.LogCollect;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.MemberEntity;

public class UiFragmentBaseActivity extends FragmentActivity implements View.OnClickListener {
	protected HmmApplication app;
	protected LogCollect log;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.app =  HmmApplication.get(this);
		this.app.addActivity(this);
		this.configLog();
	}
	protected void configLog() {
		this.log = LogCollect.getInstance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases views that subclasses bound with ButterKnife, after the base teardown.
		ButterKnife.unbind(this);
	}
	/**
	 * [获取应用程序版本名称信息]
	 * @return 当前应用的版本名称
	 */
	public String getAppVersionName() {
		String versionName = "1.0.0.1";
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName== null || versionName.length() <= 0) {
				versionName= "1.0.0.1";
			}
		} catch (Exception e) {
		}
		return versionName;
	}
	public int getAppVersionCode() {
		// Returns 1 when the package info cannot be read.
		int version=1;
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			version = pi.versionCode;
		} catch (Exception e) {
		}
		return version;
	}
	public int getAppVersionData() {
		// Reads versionData from the shared cache, or 0 if it was never stored.
		return HmmApplication.get(this).getGlobalDataCache().getSharedCache().getInt("versionData", 0);
	}

	public boolean isNetConnection() {
		return this.app.getNetService().isNetConnection();
	}
	/**
	 * Empty on purpose, so subclasses can always end their click handling with super.onClick.
	 */
	@Override
	public void onClick(View view) {

	}

	/**
	 * [检查未登录，如果没有用户名，显示登录界面]
	 * @param intent 跳转资源
	 */
	public void checkStartActivity(Intent intent) {
		if (intent != null) {
			// The network check comes first: offline, neither the target nor the login screen
			// opens; online but not logged in, the login screen opens in place of the target.
			if (this.isNetConnection()) {
				if (this.app.isLogin()) {
					this.startActivity(intent);
				} else {
					Intent loginIntent = new Intent(this, UiLoginActivity.class);
					this.startActivity(loginIntent);
				}
			} else {
				// The toast is raised on a new thread, which needs its own Looper via prepare and
				// loop before Toast can be used there.
				new Thread(){
					public void run() {
						Looper.prepare();
						Toast.makeText(UiFragmentBaseActivity.this, UiFragmentBaseActivity.this.getResources().getText(R.string.hmm_system_net_error), Toast.LENGTH_LONG).show();
						// 提示显示完(LENGTH_LONG约3.5秒)后退出消息循环,结束线程
						new Handler().postDelayed(new Runnable() {
							public void run() {
								Looper.myLooper().quit();
							}
						}, 4000);
						Looper.loop();
					};
				}.start();
			}
		}
	}
	/**
	 * Same offline handling as checkStartActivity, but with no login check before starting.
	 */
	public void checkStartActivityForResult(Intent intent, int requestCode) {
		if (intent != null) {
			if (this.isNetConnection()) {
				this.startActivityForResult(intent, requestCode);
			} else {
				new Thread(){
					public void run() {
						Looper.prepare();
						Toast.makeText(UiFragmentBaseActivity.this, UiFragmentBaseActivity.this.getResources().getText(R.string.hmm_system_net_error), Toast.LENGTH_LONG).show();
						// 提示显示完(LENGTH_LONG约3.5秒)后退出消息循环,结束线程
						new Handler().postDelayed(new Runnable() {
							public void run() {
								Looper.myLooper().quit();
							}
						}, 4000);
						Looper.loop();
					};
				}.start();
			}
		}
	}
	/**
	 * Paired with onPause so the push library is told when this screen enters and leaves the
	 * foreground.
	 */
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	@Override
	public void finish() {
		app.removeActivity(this);
		super.finish();
	}
	@Override
	public void finishAffinity() {
		app.removeActivity(this);
		super.finishAffinity();
	}
	@Override
	public void finishFromChild(Activity child) {
		app.removeActivity(this);
		super.finishFromChild(child);
	}
	@Override
	public void finishActivity(int requestCode) {
		app.removeActivity(this);
		super.finishActivity(requestCode);
	}

	@Override
	public void finishActivityFromChild(Activity child, int requestCode) {
		app.removeActivity(this);
		super.finishActivityFromChild(child, requestCode);
	}

	public boolean isAuth(){
		MemberEntity member  = app.getMember();
		// An auth value of 0 shows a dialog whose OK opens UiAuthActivity, and returns false right
		// away without waiting for a choice; cancel does nothing; any other value returns true.
		if(member.getAuth()==0){
			HmmDialog dialog = new HmmDialog(this);
			dialog.setTitle("还没有认证");
			dialog.setContent("只有认证过的用户才能操作！");
			dialog.setOkLable("去认证");

			dialog.setOnDialogClickListener(new OnDialogClickListener() {
				@Override
				public void onClick(IDialog dialog) {
					Intent intent=new Intent(UiFragmentBaseActivity.this,UiAuthActivity.class);
					startActivity(intent);
				}

				@Override
				public void onCancleClick(IDialog dialog) {

				}
			});
			dialog.show();
			return false;
		}
		return true;
	}
}

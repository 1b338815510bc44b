/*
 * Settings screen with four actions. Exit asks for confirmation, then clears the cached member
 * table, resets the app member and the stored mid, and closes activities through the app. The
 * toggle switches the config's display model between 0 when checked and 1 when unchecked, and
 * saves it as findModel. The update row posts the app and data versions. The reply may refresh six
 * lookup tables and versionData, and may open an update dialog whose confirm starts a download
 * from the fetched URL.
 */
package com.bx.hmm.vehicle.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.cache.DatabaseCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.dialog.SoftwareDownloadDialog;
import com.bx.hmm.utility.dialog.SoftwareUpdataDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.ConfigEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.entity.SoftwareUpdateEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import org.json.JSONException;
import org.json.JSONObject;

public class UiSetActivity extends UiHeadBaseActivity implements OnDialogClickListener {

	@Bind(R.id.btnExitSystem)
	Button btnExitSystem;
	@Bind(R.id.tglFindModel)
	ToggleButton tglFindModel;
	@Bind(R.id.rlCheckUpdata)
	RelativeLayout rlCheckUpdata;
	@Bind(R.id.rlMifPassword)
	RelativeLayout rlMifPassword;
	/**
	 * Set by each successful update reply and read when the update dialog is confirmed; confirm or
	 * cancel clears it.
	 */
	private SoftwareUpdateEntity softwareUpdate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_my_set);
		ButterKnife.bind(this);
		initializeTitle();
		super.setTitle(R.string.set_title);
		
		btnExitSystem.setOnClickListener(this);
		tglFindModel.setOnClickListener(this);
		rlCheckUpdata.setOnClickListener(this);
		rlMifPassword.setOnClickListener(this);
		
		ConfigEntity ce = app.getConfig();
		if(ce != null) {
			// A checked toggle means display model 0; with a null config the toggle keeps its
			// layout state.
			tglFindModel.setChecked(ce.getVehicleOwnerDisplayModel() == 0);
		}
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		// Unlike the register screen, the base class handles the click first and the specific
		// action runs after it.
		super.onClick(view);
		if (btnExitSystem == view) {
			// 点击退出提示框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您确定要退出吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					try {
						// These steps run in order; an exception skips the rest and is only
						// printed.
						app.getGlobalDataCache().getDatabaseCache()
								.clearEntitys("member");
						// 退出系统
						app.setMember(new MemberEntity());
						SharedPreferences shared = app.getDataServiceCenter()
								.getDataCache().getSharedCache();
						// The mid is stored as -1 in shared preferences, and commit writes it
						// synchronously.
						shared.edit().putInt("mid", -1).commit();

						app.exitActivity();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else if(tglFindModel == view) {
			ConfigEntity ce = app.getConfig();
			// The toggle's state after the click picks the model: checked gives 0, unchecked gives
			// 1.
			if(tglFindModel.isChecked()) {
				ce.setVehicleOwnerDisplayModel(0);
			} else {
				ce.setVehicleOwnerDisplayModel(1);
			}
			// 保存找货模式,重新启动后仍然使用
			app.getGlobalDataCache().getSharedCache().edit().putInt("findModel", ce.getVehicleOwnerDisplayModel()).commit();
		} else if(rlCheckUpdata == view) {
			asyncUpdate();
		} else if (rlMifPassword == view) {
			Intent intent = new Intent(this,UiMifPwdActivity.class);
			startActivity(intent);
		}
	}

	
	/**
	 * 异步刷新升级
	 */
	private void asyncUpdate() {
		INetService service = app.getNetService();
		// Without a service or a connection nothing is sent and the user sees no message.
		if(service != null && app.isNetConnection()) {
			service.setHandler(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// An arg1 of 4100 shows a sync error, and an arg1 of 1100 with a non-empty
					// body is parsed; other arg1 values are ignored.
					if (msg.arg1 == 4100) {
						Toast.makeText(UiSetActivity.this,
								getText(R.string.hmm_system_data_sny_error),
								Toast.LENGTH_LONG).show();
					} else if (msg.arg1 == 1100
							&& !TextUtils.isEmpty(msg.obj.toString())) {
						try {
							JSONObject jitem = new JSONObject(msg.obj.toString());
							if (jitem != null) {
								int status = jitem.getInt("status");
								String message = jitem.getString("message");
								JSONObject oitem = null;
								JSONObject sofware = null;
								// Only a status below 1100 counts as success; any other status
								// shows the server message. The remainder mod 1000 then encodes
								// the outcome: 1011 gives 11, so results are read, the tables are
								// refreshed because 11 % 10 == 1, and the dialog opens because 11
								// >= 10. A status of 1000 gives 0 and only shows the up-to-date
								// toast.
								if (status < 4000 && status < 1100) { // 请求服务端成功
									softwareUpdate = new SoftwareUpdateEntity();
									status = status % 1000;
									if (status > 0) { // 如果有查询到数据
										oitem = jitem.getJSONObject("results");
										sofware = oitem.getJSONObject("sofware");
										softwareUpdate.parseJSONToObject(sofware);
									}
									// Each table is cleared before its rows are inserted, so the
									// cache holds only the newly fetched items.
									if (status % 10 == 1 && oitem != null) {
										softwareUpdate.parseJSONToObject(oitem);
										DatabaseCache database = app
												.getGlobalDataCache()
												.getDatabaseCache();
										if (database != null) {
											database.clearEntitys("vehiclelength");
											database.insertEntitys(
													"vehiclelength",
													softwareUpdate
															.getVehicleLengthItems());
											database.clearEntitys("vehiclecategory");
											database.insertEntitys(
													"vehiclecategory",
													softwareUpdate
															.getVehicleCategoryItems());
											database.clearEntitys("vehicleweight");
											database.insertEntitys(
													"vehicleweight",
													softwareUpdate
															.getVehicleWeightItems());
											database.clearEntitys("goodscategory");
											database.insertEntitys(
													"goodscategory",
													softwareUpdate
															.getGoodsCategoryItems());
											database.clearEntitys("onlineservice");
											database.insertEntitys(
													"onlineservice",
													softwareUpdate
															.getOnlineServiceItems());
											database.clearEntitys("advertising");
											database.insertEntitys(
													"advertising",
													softwareUpdate
															.getAdvertisingItems());
										}
										// The saved versionData is sent with the next update
										// check.
										int versionData = sofware.getInt("versionData");
										app.getGlobalDataCache().getSharedCache().edit().putInt("versionData", versionData).commit();
									}
									if (status >= 10) { // 服务端检测到有升级包
										SoftwareUpdataDialog sud = new SoftwareUpdataDialog(
												UiSetActivity.this);
										sud.setUpdateContent(softwareUpdate
												.getUpdateContent());
										// This activity receives the dialog's confirm and cancel
										// callbacks through OnDialogClickListener.
										sud.setOnDialogClickListener(UiSetActivity.this);
										sud.show();
									} else {
										Toast.makeText(UiSetActivity.this,
												"您的以是最新的程序了!",
												Toast.LENGTH_LONG).show();
									}
								} else {
									Toast.makeText(UiSetActivity.this, message,
											Toast.LENGTH_LONG).show();
								}
							}
						} catch (JSONException e) {
							log.error("Home", e);
						} catch (Exception e) {
							log.error("Home", e);
						}
					}
				}
			});
			// The handler is set before posting so the reply reaches it. The stored data version
			// defaults to 0 when it was never saved.
			int versionData = app.getGlobalDataCache().getSharedCache().getInt("versionData", 0);
			ParameterCollection parameters = HmmUitl.createParamenter(this);
			parameters.add("versionName", getAppVersionName());
			parameters.add("versionCode", getAppVersionCode());
			parameters.add("versionData",versionData);
			service.requestPost(HmmNetworkUrl.SoftwareUpdateUrl,
					parameters);
		}

	}
	@Override
	public void onClick(IDialog dialog) {
		// Only the update dialog starts a download, and it reads softwareUpdate before clearing
		// it.
		if (dialog instanceof SoftwareUpdataDialog) {
			SoftwareDownloadDialog sdd = new SoftwareDownloadDialog(this);
			sdd.setAppName("shipper");
			sdd.setDownloadUrl(softwareUpdate.getDownloadUrl());
			sdd.show();
			softwareUpdate = null;
		}
	}

	@Override
	public void onCancleClick(IDialog dialog) {
		// Cancel drops the fetched update, so a later confirm needs a new check.
		softwareUpdate = null;
	}
}

/*
 * Shows and edits the signed-in member's profile and vehicle details, sending each change to the
 * server. A click on a field either starts an edit screen for a result or opens one of the dialogs
 * built in initilizeEvent. The returned value or dialog choice reaches updatePersonalData, which
 * updates the view and the shared MemberEntity together and then posts the change through the
 * app's net service. Replies come back to the Handler, which stores the member in the database
 * cache on success. An address change first goes through a location lookup on that same Handler,
 * and a new head image is uploaded by the AuthRefresh task, which reads the bitmap held in
 * imageIcon.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.dialog.DateDialog;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.dialog.ListRadioDialog;
import com.bx.hmm.utility.dialog.SelectDistrictDialog;
import com.bx.hmm.utility.dialog.SelectVehicleCodeDialog;
import com.bx.hmm.utility.dialog.SexDialog;
import com.bx.hmm.utility.entity.IRadioItem;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.LocationEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.bx.hmm.vehicle.view.CircleImageView;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener both for plain views, through onClick(View), and for its dialogs, through
 * onClick(IDialog), telling the sources apart by reference comparison.
 */
public class UiPersonalActivity extends UiHeadBaseActivity implements OnDialogClickListener {
	@Bind(R.id.tvPersonalLevel)
	TextView tvLevel;
	@Bind(R.id.tvPersonalIntegral)
	TextView tvIntegral;
	@Bind(R.id.tvPersonalName)
	TextView tvName;
	@Bind(R.id.btnMifUserName)
	RelativeLayout btnUserName;
	@Bind(R.id.btnMifEmail)
	RelativeLayout btnEmail;
	@Bind(R.id.btnMifAddress)
	RelativeLayout btnAddress;
	@Bind(R.id.btnMifAge)
	RelativeLayout btnAge;
	@Bind(R.id.btnMifSex)
	RelativeLayout btnSex;
	@Bind(R.id.btnMyPhone)
	RelativeLayout btnMyPhone;
	@Bind(R.id.tvSex)
	TextView tvSex;
	@Bind(R.id.tvAge)
	TextView tvAge;
	@Bind(R.id.tvPersonalPhone)
	TextView tvPhone;
	@Bind(R.id.tvPersonalEmail)
	TextView tvEmail;
	@Bind(R.id.tvPersonalAddress)
	TextView tvAddress;
	@Bind(R.id.civPersonal)
	CircleImageView civPersonal;

	@Bind(R.id.btnLpn)
	RelativeLayout btnLpn;
	@Bind(R.id.tvLpn)
	TextView tvLpn;

	@Bind(R.id.btnVTime)
	RelativeLayout btnVTime;
	@Bind(R.id.tvVTime)
	TextView tvVTime;
	@Bind(R.id.btnVC)
	RelativeLayout btnVC;
	@Bind(R.id.tvVC)
	TextView tvVC;
	@Bind(R.id.btnVL)
	RelativeLayout btnVL;
	@Bind(R.id.tvVL)
	TextView tvVL;
	@Bind(R.id.btnVW)
	RelativeLayout btnVW;
	@Bind(R.id.tvVW)
	TextView tvVW;

	/**
	 * Each dialog is built once in initilizeEvent, with this activity as its listener, and is
	 * reused on every click.
	 */
	private SexDialog sDialog;
	private SelectDistrictDialog sdDialog;
	private SelectVehicleCodeDialog svcDialog;
	private DateDialog vtDialog;
	private ListRadioDialog vcDialog;
	private ListRadioDialog vlDialog;
	private ListRadioDialog vwDialog;

	/**
	 * Last item chosen in the matching radio dialog. It is set in onClick(IDialog) just before
	 * updatePersonalData reads its id, and stays null until a choice has been made.
	 */
	private IRadioItem vcItem;
	private IRadioItem vlItem;
	private IRadioItem vwItem;

	/**
	 * Shared with the net service and the location lookup so that their results reach
	 * handleMessage on the main thread.
	 */
	private Handler handler;
	/**
	 * Scaled bitmap picked for the head image. It is set in onActivityResult before the upload
	 * starts, and AuthRefresh reads it both to build the upload and to show it once the server
	 * accepts it.
	 */
	private Bitmap imageIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_personal);
		// Views must be bound before the init methods below, all of which touch the bound fields.
		ButterKnife.bind(this);

		initializeTitle();
		setTitle(R.string.personal_title);

		// The order matters: data fills the bound views, events build the dialogs, and the handler
		// must exist before any click can start a request that uses it.
		initilizeData();
		initilizeEvent();
		initilizeHandler();
	}

	/**
	 * Copies the cached member into the views; when there is no member, every view keeps its
	 * layout text.
	 */
	private void initilizeData() {
		MemberEntity member = app.getMember();
		if (member != null) {
			// Numbers are shown through toString, so a level of 3 prints as "3.0" and a score of
			// 120 prints as "120.0".
			tvLevel.setText(Float.toString(member.getLevel()));
			tvIntegral.setText(Double.toString(member.getScores()));
			tvName.setText(member.getName());
			tvAge.setText(member.getAge());
			tvSex.setText(member.getSex());
			tvPhone.setText(member.getPhone());
			tvEmail.setText(member.getEmail());
			tvAddress.setText(member.getAddressInfo());

			tvLpn.setText(member.getLicensePlateNumber());
			tvVTime.setText(member.getVehicleTime());
			tvVC.setText(member.getVcName());
			tvVL.setText(member.getVlName());
			tvVW.setText(member.getVwName());

			// The stored head path is appended to HmmNetworkUrl.HmmUrl, and an empty path skips
			// loading altogether.
			if (!TextUtils.isEmpty(member.getHeadPortraits())) {
				ImageCache ic = this.app.getDataServiceCenter().getDataCache().getImageCache();
				ic.loadImage(HmmNetworkUrl.HmmUrl + member.getHeadPortraits(), R.mipmap.shipper_man, civPersonal);
			}
		}
	}

	/**
	 * Listeners go only on the row containers and the avatar, not on the text views inside them.
	 * The three ListRadioDialogs are filled from cached lists under the keys shown.
	 */
	private void initilizeEvent() {
		btnUserName.setOnClickListener(this);
		btnAge.setOnClickListener(this);
		btnSex.setOnClickListener(this);
		btnMyPhone.setOnClickListener(this);
		btnEmail.setOnClickListener(this);
		btnAddress.setOnClickListener(this);
		civPersonal.setOnClickListener(this);

		btnLpn.setOnClickListener(this);
		btnVC.setOnClickListener(this);
		btnVL.setOnClickListener(this);
		btnVW.setOnClickListener(this);
		btnVTime.setOnClickListener(this);

		this.sDialog = new SexDialog(this);
		this.sDialog.setOnDialogClickListener(this);

		this.sdDialog = new SelectDistrictDialog(this);
		this.sdDialog.setOnDialogClickListener(this);

		this.vtDialog = new DateDialog(this);
		this.vtDialog.setOnDialogClickListener(this);

		this.vcDialog = new ListRadioDialog(this);
		this.vcDialog.setItems(HmmUitl.getCacheRadioItems(this, "vehiclecategory"));
		this.vcDialog.setOnDialogClickListener(this);

		this.vlDialog = new ListRadioDialog(this);
		this.vlDialog.setItems(HmmUitl.getCacheRadioItems(this, "vehiclelength"));
		this.vlDialog.setOnDialogClickListener(this);

		this.vwDialog = new ListRadioDialog(this);
		this.vwDialog.setItems(HmmUitl.getCacheRadioItems(this, "vehicleweight"));
		this.vwDialog.setOnDialogClickListener(this);

		this.svcDialog = new SelectVehicleCodeDialog(this);
		this.svcDialog.setOnDialogClickListener(this);
	}

	private void initilizeHandler() {
		this.handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Only arg1 selects the branch, and any other value is ignored.
				super.handleMessage(msg);
				// 4100: request failed, 1100: request succeeded, 1010: location resolved
				if (msg.arg1 == 4100) {
					Toast.makeText(UiPersonalActivity.this,
							UiPersonalActivity.this.getText(R.string.personal_syn_error), Toast.LENGTH_LONG).show();
				}
				else if (msg.arg1 == 1100) {
					JSONObject json = null;
					try {
						json = new JSONObject(msg.obj.toString());
					}
					catch (JSONException e) {
						Toast.makeText(UiPersonalActivity.this,
								UiPersonalActivity.this.getText(R.string.personal_syn_error), Toast.LENGTH_LONG).show();
					}

					if (json == null) {
						Toast.makeText(UiPersonalActivity.this,
								UiPersonalActivity.this.getText(R.string.personal_syn_error), Toast.LENGTH_LONG).show();
					}
					else {
						try {
							// The member was already changed in memory by updatePersonalData, so
							// success only replaces the stored copy: the "member" entries are
							// cleared and the current object is inserted.
							MemberEntity member = UiPersonalActivity.this.app.getMember();
							UiPersonalActivity.this.app.getGlobalDataCache().getDatabaseCache()
									.clearEntitys("member");

							UiPersonalActivity.this.app.getGlobalDataCache().getDatabaseCache()
									.insertEntity("member", member);

							// The toast shows the server's own message text, and a reply without a
							// message falls into the JSONException branch.
							String message = json.getString("message");
							Toast.makeText(UiPersonalActivity.this, message, Toast.LENGTH_LONG).show();
						}
						catch (JSONException e) {
							Toast.makeText(UiPersonalActivity.this,
									UiPersonalActivity.this.getText(R.string.personal_syn_error), Toast.LENGTH_LONG)
									.show();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				else if (msg.arg1 == 1010) {
					// Only a LocationEntity is accepted. The resolved coordinates are stored on
					// the member before updatePersonalData reads them for the address request.
					if (msg.obj instanceof LocationEntity) {
						LocationEntity location = (LocationEntity) msg.obj;
						MemberEntity member = UiPersonalActivity.this.app.getMember();
						member.setLongitude(location.getLongitude());
						member.setLatitude(location.getLatitude());
						updatePersonalData("address", member.getAddress());
					}
				}
			}
		};
	}

	@Override
	public void onClick(View view) {
		MemberEntity member = app.getMember();
		if (view == btnUserName) {
			Intent intent = new Intent(this, UiPersonalEditActivity.class);
			intent.putExtra("personalLable", getText(R.string.personal_mif_username_lable));
			intent.putExtra("personalValue", tvName.getText().toString());
			intent.putExtra("dataType", "name");
			// onActivityResult applies the edited value when it sees this request code 1000
			// together with result code 1010.
			this.startActivityForResult(intent, 1000);
		}
		else if (view == btnEmail) {
			Intent intent = new Intent(this, UiPersonalEditActivity.class);
			intent.putExtra("personalLable", getText(R.string.personal_mif_email_lable));
			intent.putExtra("personalValue", tvEmail.getText().toString());
			intent.putExtra("dataType", "email");
			this.startActivityForResult(intent, 1000);
		}
		else if (view == btnAddress) {
			this.sdDialog.setCurrentProvince(member.getProvince());
			this.sdDialog.setCurrentCity(member.getCity());
			this.sdDialog.setCurrentDistrict(member.getDistrict());
			this.sdDialog.setAddressInfo(member.getAddress());
			this.sdDialog.show();
		}
		else if (civPersonal == view) {
			// onActivityResult recognises the photo screen's reply by its result code 1, not by
			// this request code.
			this.startActivityForResult(new Intent(UiPersonalActivity.this, UiSelectPhotoActivity.class), 1);
		}
		else if (view == btnAge) {
			Intent intent = new Intent(this, UiPersonalEditActivity.class);
			intent.putExtra("personalLable", getText(R.string.personal_mif_age_lable));
			intent.putExtra("personalValue", tvAge.getText().toString());
			intent.putExtra("dataType", "age");
			this.startActivityForResult(intent, 1000);
		}
		else if (view == btnSex) {
			this.sDialog.setSexString(tvSex.getText().toString());
			this.sDialog.show();
		}
		else if (view == btnMyPhone) {
			Intent intent = new Intent(this, UiPersonalEditActivity.class);
			intent.putExtra("personalLable", getText(R.string.personal_mif_phone_lable));
			intent.putExtra("personalValue", tvPhone.getText().toString());
			intent.putExtra("dataType", "phone");
			this.startActivityForResult(intent, 1000);
		}
		else if (view == btnLpn) {
			// Each dialog is preset only when the member already has a value, so an empty field
			// opens the dialog without a preset.
			if (!TextUtils.isEmpty(member.getLicensePlateNumber())) {
				this.svcDialog.setVehicleNum(member.getLicensePlateNumber());
			}

			this.svcDialog.show();
		}
		else if (view == btnVTime) {
			if (!TextUtils.isEmpty(member.getVehicleTime())) {
				this.vtDialog.setDateString(member.getVehicleTime());
			}

			this.vtDialog.show();
		}
		else if (view == btnVC) {
			if (!TextUtils.isEmpty(member.getVcName())) {
				this.vcDialog.setSelectedItem(member.getVcName());
			}

			this.vcDialog.show();
		}
		else if (view == btnVL) {
			if (!TextUtils.isEmpty(member.getVlName())) {
				this.vlDialog.setSelectedItem(member.getVlName());
			}

			this.vlDialog.show();
		}
		else if (view == btnVW) {
			if (!TextUtils.isEmpty(member.getVwName())) {
				this.vwDialog.setSelectedItem(member.getVwName());
			}

			this.vwDialog.show();
		}

		// Runs after every branch, so the base class also sees each click.
		super.onClick(view);
	}

	/**
	 * Applies one changed field locally and then posts it. dataType both selects the branch and is
	 * sent to the server, so an unknown key changes nothing locally but is still posted. Example:
	 * ("age", "35") sets tvAge and the member's age to 35, and the post carries dataType=age and
	 * personalValue=35.
	 */
	public void updatePersonalData(String dataType, String personalValue) {
		// Common request parameters come from HmmUitl.createParamenter, and the address branch
		// adds more.
		ParameterCollection parameters = HmmUitl.createParamenter(this);

		MemberEntity member = app.getMember();
		if (TextUtils.equals(dataType, "email")) {
			tvEmail.setText(personalValue);
			member.setEmail(personalValue);
		}
		else if (TextUtils.equals(dataType, "name")) {
			tvName.setText(personalValue);
			member.setName(personalValue);
		}
		else if (TextUtils.equals(dataType, "nickname")) {
			tvName.setText(personalValue);
			member.setName(personalValue);
		}
		else if (TextUtils.equals(dataType, "sex")) {
			tvSex.setText(personalValue);
			member.setSex(personalValue);
		}
		else if (TextUtils.equals(dataType, "age")) {
			tvAge.setText(personalValue);
			member.setAge(personalValue);
		}
		else if (TextUtils.equals(dataType, "phone")) {
			tvPhone.setText(personalValue);
			member.setPhone(personalValue);
		}
		else if (TextUtils.equals(dataType, "address")) {
			tvAddress.setText(member.getAddressInfo());

			parameters.add("provice", member.getProvince());
			parameters.add("city", member.getCity());
			parameters.add("district", member.getDistrict());
			parameters.add("latitude", member.getLatitude());
			parameters.add("longitude", member.getLongitude());
		}
		else if (TextUtils.equals(dataType, "lpn")) {
			tvLpn.setText(personalValue);
			member.setLicensePlateNumber(personalValue);
		}
		else if (TextUtils.equals(dataType, "vt")) {
			tvVTime.setText(personalValue);
			member.setVehicleTime(personalValue);
		}
		else if (TextUtils.equals(dataType, "vc")) {
			// vcItem must already be set before this call, as onClick(IDialog) does; the display
			// name goes to the view and the member.
			tvVC.setText(personalValue);

			member.setVcName(personalValue);

			// the server expects the item id, not the display name
			personalValue = Integer.toString(vcItem.getId());
		}
		else if (TextUtils.equals(dataType, "vl")) {
			tvVL.setText(personalValue);
			member.setVlName(personalValue);

			// the server expects the item id, not the display name
			personalValue = Integer.toString(vlItem.getId());
		}
		else if (TextUtils.equals(dataType, "vw")) {
			tvVW.setText(personalValue);
			member.setVwName(personalValue);

			// the server expects the item id, not the display name
			personalValue = Integer.toString(vwItem.getId());
		}

		// These are added last so they carry the possibly replaced personalValue, such as the item
		// id for vc, vl and vw.
		parameters.add("dataType", dataType);
		parameters.add("personalValue", personalValue);

		INetService service = app.getNetService();
		// With no net service nothing is sent, but the view and member changes above remain.
		if (service != null) {
			// The handler is set on the service before each post, so this activity's handler is
			// the one in place when the request is made.
			service.setHandler(this.handler);
			service.requestPost(HmmNetworkUrl.OwnerPersonalUrl, parameters);
		}
	}

	/**
	 * Uploads imageIcon as the new head image. Callers must set imageIcon first, because the task
	 * reads the field itself.
	 */
	private void updatePersonalHead() {
		ParameterCollection parameters = HmmUitl.createParamenter(this);

		try {
			// The common parameters travel in the URL query after "&", while the request body
			// carries the image.
			String postUrl = HmmNetworkUrl.PersonageHeadUrl + "&" + parameters.getParameters();
			new AuthRefresh().execute(postUrl, parameters.getParameters());

		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (1000 == requestCode && resultCode == 1010) {
			String dataType = data.getStringExtra("dataType");
			String personalValue = data.getStringExtra("personalValue");

			updatePersonalData(dataType, personalValue);
		}
		else if (1100 == requestCode && resultCode == 1003) {
			MemberEntity member = app.getMember();
			// The province comes back under the key "provice", the same key used when posting the
			// address.
			member.setProvince(data.getStringExtra("provice"));
			member.setCity(data.getStringExtra("city"));
			member.setDistrict(data.getStringExtra("district"));
			member.setAddress(data.getStringExtra("address"));
			// Missing coordinates default to 0.
			member.setLongitude(data.getDoubleExtra("longitude", 0));
			member.setLatitude(data.getDoubleExtra("latitude", 0));

			updatePersonalData("address", member.getAddress());
		}
		else {
			// Only result code 1 is acted on here, whatever the request code, and it needs data
			// with a non-empty imgPath.
			switch (resultCode) {
				case 1:
					if (data != null) {
						String imagePath = data.getStringExtra("imgPath");
						if (!TextUtils.isEmpty(imagePath)) {
							// The bitmap is stored in the field before the upload starts, because
							// AuthRefresh reads it from there.
							imageIcon = HmmUitl.BitmapScale(imagePath);
							updatePersonalHead();
						}
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uploads imageIcon in the background; params[0] is the full URL, and the result is the reply
	 * body or an empty string.
	 */
	private class AuthRefresh extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			OkHttpClient client = new OkHttpClient();

			// A form-data body lets the image be sent as a named file part.
			MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);

			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					// Compresses to PNG in an in-memory buffer; any exception here is only logged.
					imageIcon.compress(Bitmap.CompressFormat.PNG, 70, bos);
					byte[] data = bos.toByteArray();// 将输出流转换为byte数组
					builder.addFormDataPart("image", "image.png",
							RequestBody.create(HmmNetworkUrl.ImageFrom, data));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			RequestBody requestBody = builder.build();

			Request request = new Request.Builder().url(params[0]).post(requestBody).build();
			String s = "";
			try {
				Response response = client.newCall(request).execute();
				// Only a successful status yields the body text. Otherwise the body is closed and
				// s stays empty, as it also does on an IOException.
				if (response.isSuccessful()) {
					s = response.body().string();
				} else {
					response.body().close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				Log.v("shipper", e.getMessage());
			}

			return s;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jitem = new JSONObject(result);
				if (jitem != null) {
					int status = jitem.getInt("status");
					String message = jitem.getString("message");

					Toast.makeText(UiPersonalActivity.this, message, Toast.LENGTH_SHORT).show();

					if (status < 4000) {
						if (status == 1000) {
							MemberEntity member = UiPersonalActivity.this.app.getMember();
							// results holds the new head path. It is saved on the member, which
							// then replaces the stored member, and the view shows the local bitmap
							// instead of reloading it from the server.
							member.setHeadPortraits(jitem.getString("results"));
							UiPersonalActivity.this.app.getGlobalDataCache().getDatabaseCache()
									.clearEntitys("member");

							UiPersonalActivity.this.app.getGlobalDataCache().getDatabaseCache()
									.insertEntity("member", member);

							UiPersonalActivity.this.civPersonal.setImageBitmap(imageIcon);
						}
					}
				}
			}
			catch (JSONException e) {

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(IDialog dialog) {
		MemberEntity member = app.getMember();

		if (dialog == sDialog) {
			// The sex text is written to the view first and then read back, so the posted value is
			// exactly what is displayed.
			this.tvSex.setText(this.sDialog.getSexString());

			updatePersonalData("sex", tvSex.getText().toString());
		}
		else {
			if (dialog == this.sdDialog) {
				// The address dialog does not post directly. It saves the region on the member and
				// starts a location lookup with the handler, whose 1010 branch sets the
				// coordinates and then calls updatePersonalData.
				member.setProvince(this.sdDialog.getCurrentProvince());
				member.setCity(this.sdDialog.getCurrentCity());
				member.setDistrict(this.sdDialog.getCurrentDistrict());
				member.setAddress(this.sdDialog.getAddressInfo());

				HmmUitl.LoadingLocation(this, this.handler, member.getAddressInfo());
			}
			else if (dialog == this.svcDialog) {
				updatePersonalData("lpn", this.svcDialog.getVehicleNum());
			}
			else if (dialog == this.vtDialog) {
				updatePersonalData("vt", this.vtDialog.getDateString());
			}
			else if (dialog == this.vcDialog) {
				// The item must be stored before the call, because updatePersonalData reads
				// vcItem's id to send; the same holds for vl and vw below.
				this.vcItem = this.vcDialog.getSelectedItem();
				updatePersonalData("vc", this.vcDialog.getSelectedItem().getName());
			}
			else if (dialog == this.vlDialog) {
				this.vlItem = this.vlDialog.getSelectedItem();
				updatePersonalData("vl", this.vlDialog.getSelectedItem().getName());
			}
			else if (dialog == this.vwDialog) {
				this.vwItem = this.vwDialog.getSelectedItem();
				updatePersonalData("vw", this.vwDialog.getSelectedItem().getName());
			}
		}
	}

	@Override
	public void onCancleClick(IDialog dialog) {

	}
}

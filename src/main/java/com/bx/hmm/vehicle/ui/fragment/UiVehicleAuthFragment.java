/*
 * Runs a vehicle verification screen. It fetches the driver's plate review state, shows one of
 * four panels for it, and lets the driver enter a plate number, pick a licence photo and a vehicle
 * photo, and submit them. Each time the fragment becomes visible it posts to the vehicle-info URL,
 * and the reply's state picks the panel and fills the shared authModel. A submit posts the plate
 * and the photo flag; a success reply goes through the handler, which starts a multipart upload
 * for each photo bitmap held. Picked photos are kept as bitmap fields and recycled when the
 * fragment detaches.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.VehicleAuthEntity;
import com.bx.hmm.vehicle.ui.UiSelectPhotoActivity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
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

@SuppressLint("ValidFragment")
public class UiVehicleAuthFragment extends UiBaseFragment {
	/**
	 * Set to true only in setUserVisibleHint and never reset; lets onCreateView send the info
	 * request when the page was made visible before its views existed.
	 */
	private boolean isVisibleToUser = false;

	/**
	 * Two decimal digits: units 1 means a new licence photo was picked, tens 1 means a new vehicle
	 * photo, so the value is 0, 1, 10 or 11. It is sent with the submit and checked by the handler
	 * before uploading.
	 */
	private int isUpdatePhoto;// 是否更新过图片 图片照片 会进行照片上传并保存到服务器
	// 数据模型对象
	private VehicleAuthEntity authModel;

	// 区域binder
	private RelativeLayout rlCompanyFillInfo, rlCompanySuccessInfo;// 车牌有效区域（未提交）
	/**
	 * setViewDisplay shows exactly one of these: fill (1), submitted (2), rest-auth (3) or success
	 * (4).
	 */
	private RelativeLayout rlCompanyRestAuth, rlCompanySumbitInfo;// 车牌恢复审核

	// 是车牌否有效
	private EditText etCompanyName;// 车牌号录入域
	private ImageButton ibtnCompanyImager, ibtnVehicleImager;// 上传车牌拍照，车身拍照
	private ImageView ivCompanyImage, ivVehicleImage;// 预览载照，车身图片
	private Button btnCompanySubmit;// 提交按钮

	// 车牌已生效
	private TextView tvAuthCompanyName;

	// 车牌恢复审核
	private TextView tvAuthCompanyErrorMessage;
	/**
	 * Shown on the rest-auth panel; clicking it refills the form from authModel so the driver can
	 * submit again.
	 */
	private Button btnAuthCompanyError;

	// 图片对象
	private Bitmap imageIcon,vehicleIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_auth_vehicle, container,
				false);
		// 车牌有效区域（未提交）
		rlCompanyFillInfo = (RelativeLayout) view
				.findViewById(R.id.rlCompanyFillInfo);
		etCompanyName = (EditText) view.findViewById(R.id.etCompanyName);
		ibtnCompanyImager = (ImageButton) view
				.findViewById(R.id.ibtnCompanyImager);
		ivCompanyImage = (ImageView) view.findViewById(R.id.ivCompanyImage);
		ibtnVehicleImager = (ImageButton) view
				.findViewById(R.id.ibtnVehiclePhoto);
		ivVehicleImage = (ImageView) view.findViewById(R.id.ivVehiclePhoto);
		btnCompanySubmit = (Button) view.findViewById(R.id.btnCompanySubmit);
		ibtnCompanyImager.setOnClickListener(this);
		btnCompanySubmit.setOnClickListener(this);
		ibtnVehicleImager.setOnClickListener(this);
		// 车牌已生效
		rlCompanySuccessInfo = (RelativeLayout) view
				.findViewById(R.id.rlCompanySuccessInfo);
		tvAuthCompanyName = (TextView) view
				.findViewById(R.id.tvAuthCompanyName);
		// 车牌恢复审核
		rlCompanyRestAuth = (RelativeLayout) view
				.findViewById(R.id.rlCompanyRestAuth);
		rlCompanySumbitInfo = (RelativeLayout) view
				.findViewById(R.id.rlCompanySumbitInfo);
		tvAuthCompanyErrorMessage = (TextView) view
				.findViewById(R.id.tvAuthCompanyErrorMessage);
		btnAuthCompanyError = (Button) view
				.findViewById(R.id.btnAuthCompanyError);
		btnAuthCompanyError.setOnClickListener(this);
		super.onCreateView(inflater, container, savedInstanceState);
		// 默认数据
		isUpdatePhoto = 0;
		// The fill panel shows until the info reply arrives and picks another.
		setViewDisplay(1);
		// If the visible hint came before the views existed, the request is sent now.
		if(isVisibleToUser){
			initialzeData();
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only a true hint is acted on, and each one sends the info request again, so the panel
		// refreshes every time the page is shown. authModel is created here before any reply can
		// fill it.
		if (isVisibleToUser) {
			this.isVisibleToUser = isVisibleToUser;
			if (authModel == null) {
				authModel = new VehicleAuthEntity();
			}
			initialzeData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void initialzeData() {
		// Nothing is sent while app is null; if getParameters throws UnsupportedEncodingException,
		// no request starts.
		if (app != null) {
			// 车牌号是否有效
			ParameterCollection parameters = HmmUitl
					.createParamenter(getActivity());
			try {
				//验证车牌是否都是生效
				new PersonageInfoAsync().execute(HmmNetworkUrl.VehicleInfoUrl, parameters.getParameters());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置页面显示
	 * 
	 * @param position
	 */
	private void setViewDisplay(int position) {
		// All panels are hidden first so at most one is visible afterwards; a position outside 1
		// to 4 leaves all four hidden.
		rlCompanyFillInfo.setVisibility(View.INVISIBLE);
		rlCompanyRestAuth.setVisibility(View.INVISIBLE);
		rlCompanySumbitInfo.setVisibility(View.INVISIBLE);
		rlCompanySuccessInfo.setVisibility(View.INVISIBLE);
		if (position == 1) {
			rlCompanyFillInfo.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			rlCompanySumbitInfo.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			rlCompanyRestAuth.setVisibility(View.VISIBLE);
		} else if (position == 4) {
			rlCompanySuccessInfo.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		// Request codes 1 and 2 tell onActivityResult which photo the picker returned.
		if (view == ibtnCompanyImager) {
			Intent intent = new Intent(getActivity(), UiSelectPhotoActivity.class);
			// 启动图片选择窗体
			startActivityForResult(intent, 1);
		} else if (view == ibtnVehicleImager) {
			Intent intent = new Intent(getActivity(), UiSelectPhotoActivity.class);
			// 启动图片选择窗体
			startActivityForResult(intent, 2);
		} else if (view == btnCompanySubmit) {
			// 验证输入
			String userName = etCompanyName.getText().toString();
			etCompanyName.setError(null);
			boolean isError = false;
			// An empty plate marks the field with an empty error text and stops before any
			// request.
			if (TextUtils.isEmpty(userName)) {
				isError = true;
				etCompanyName.setError("");
			}
			if (isError) {
				return;
			}

			// id is whatever the last info reply stored in authModel; isUpdatePhoto tells which
			// new photos will follow, for example 11 when both were picked.
			ParameterCollection parameters = HmmUitl.createParamenter(getActivity());
			parameters.add("id", Integer.toString(authModel.getId()));
			parameters.add("isUpdatePhoto", isUpdatePhoto);
			parameters.add("username", userName);
			try {
				new AuthRefresh().execute(HmmNetworkUrl.VehicleAuthUrl, parameters.getParameters());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (view == btnAuthCompanyError) {
			// 恢复
			setViewDisplay(1);
			// Stored photo paths are joined to HmmNetworkUrl.HmmUrl, with the camera icon shown
			// while they load. isUpdatePhoto is left as it is, so a photo is uploaded again only
			// if a new one is picked.
			etCompanyName.setText(authModel.getLicensePlateNumber());
			if (!TextUtils.isEmpty(authModel.getDrivingLicense())) {
				ImageCache cache = app.getGlobalDataCache().getImageCache();
				cache.loadImage(HmmNetworkUrl.HmmUrl + authModel.getDrivingLicense(),
						R.mipmap.camera, ivCompanyImage);
			}
			if (!TextUtils.isEmpty(authModel.getVehiclePhoto())) {
				ImageCache cache = app.getGlobalDataCache().getImageCache();
				cache.loadImage(HmmNetworkUrl.HmmUrl + authModel.getVehiclePhoto(),
						R.mipmap.camera, ivVehicleImage);
			}
		}
		// The base class handling runs for every click, after the cases above.
		super.onClick(view);
	}

	/**
	 *是否是有效车牌 
	 * @param item
	 */
	private void parserPersonageInfo(String item) {
		// An empty reply, which the info task returns on any I/O error or unsuccessful status, is
		// ignored and the current panel stays.
		if (!TextUtils.isEmpty(item)) {
			JSONObject jitem;
			try {
				jitem = new JSONObject(item);
				// Only status 1000 is read. State 0 gives the submitted panel, 1 the success panel
				// with the plate, 2 the rest-auth panel with auditInfo, and any other value the
				// fill panel; a negative state leaves authModel unchanged. A missing key throws
				// and stops midway.
				if (jitem != null && jitem.getInt("status") == 1000) {
					JSONObject citem = jitem.getJSONObject("results");
					int status = citem.getInt("state");
					if (status == 0) {
						setViewDisplay(2);
					} else {
						if (status > 0) {
							authModel.setId(citem.getInt("id"));
							authModel.setLicensePlateNumber(citem
									.getString("licensePlateNumber"));
							authModel.setDrivingLicense(citem
									.getString("drivingLicense"));
							authModel.setVehiclePhoto(citem
									.getString("vehiclePhoto"));
							authModel.setState(status);
							tvAuthCompanyErrorMessage.setText(citem.getString("auditInfo"));
						}
						if (status == 2) {// 审核失败
							setViewDisplay(3);
						} else if (status == 1) {// 审核成功
							setViewDisplay(4);
							String name=citem.getString("licensePlateNumber");
							tvAuthCompanyName.setText(name);
						} else {
							setViewDisplay(1);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a picker that returns no data or no imgPath leaves the photo
		// and the flag unchanged.
		switch (requestCode) {
		case 1: // 调用图片浏览框
			if (data != null) {
				// 拿到图片路径
				final String imagePath = data.getStringExtra("imgPath");
				if (!TextUtils.isEmpty(imagePath)) {
					// 将图片通过路径得到bitmap
					imageIcon = HmmUitl.BitmapScale(imagePath);
					ivCompanyImage.setImageBitmap(imageIcon);
					// Sets the units digit and keeps the tens: 0 becomes 1, 10 becomes 11, and 1
					// and 11 stay.
					isUpdatePhoto = isUpdatePhoto < 10 ? 1 : 11;
				}
			}
			break;
		case 2: // 调用图片浏览框
			if (data != null) {
				// 拿到图片路径
				final String vehicleImagePath = data.getStringExtra("imgPath");
				if (!TextUtils.isEmpty(vehicleImagePath)) {
					// 将图片通过路径得到bitmap
					vehicleIcon = HmmUitl.BitmapScale(vehicleImagePath);
					ivVehicleImage.setImageBitmap(vehicleIcon);
					// Sets the tens digit and keeps the units: 0 becomes 10, 1 becomes 11, and 10
					// and 11 stay.
					isUpdatePhoto = (isUpdatePhoto%10) != 1 ? 10 : 11;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The upload task holds its own copies, so recycling here does not affect a running
		// upload.
		if (imageIcon != null && !imageIcon.isRecycled()) {
			imageIcon.recycle();
			imageIcon = null;
		}
		if (vehicleIcon != null && !vehicleIcon.isRecycled()) {
			vehicleIcon.recycle();
			vehicleIcon = null;
		}
	}

	/**
	 * 上传车牌信息
	 * 
	 */
	private class AuthRefresh extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the URL and params[1] the encoded form string sent as the body. Any
			// failure leaves body as "", and closing the body of an unsuccessful response releases
			// the connection.
			OkHttpClient client = new OkHttpClient();
			RequestBody requestBody = RequestBody.create(HmmNetworkUrl.TextFrom,
					params[1]);
			Request request = new Request.Builder().url(params[0])
					.post(requestBody).build();
			Response response;
			String body = "";
			try {
				response = client.newCall(request).execute();
				if (response.isSuccessful()) {
					body = response.body().string();
				} else {
					response.body().close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			return body;
		}

		@Override
		protected void onPostExecute(String result) {
			// The screen was left before the reply came: there is nothing left to show it on.
			if (getActivity() == null) return;
			JSONObject jitem;
			try {
				// An empty result makes the JSONObject constructor throw, which reaches the
				// failure toast.
				jitem = new JSONObject(result);
				if (jitem != null) {
					int status=jitem.getInt("status");
					// Both 1000 and 1001 count as accepted; message 1 lets the handler decide on
					// photo uploads.
					if (status == 1000||status == 1001) {
						handler.sendEmptyMessage(1);
					} else {
						Toast.makeText(getActivity(), jitem.getString("message"), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private class UploadImageRefresh extends AsyncTask<String, Void, String> {
		// Copies of the photos as they were when the upload was started, so that leaving the
		// screen, which recycles the fragment's own, does not take them from under the compress below.
		private final Bitmap imageIcon = UiVehicleAuthFragment.this.imageIcon == null ? null : UiVehicleAuthFragment.this.imageIcon.copy(Bitmap.Config.ARGB_8888, false);
		private final Bitmap vehicleIcon = UiVehicleAuthFragment.this.vehicleIcon == null ? null : UiVehicleAuthFragment.this.vehicleIcon.copy(Bitmap.Config.ARGB_8888, false);

		@Override
		protected String doInBackground(String... params) {
			OkHttpClient client = new OkHttpClient();
			RequestBody requestBody;

			MultipartBuilder builder = new MultipartBuilder()
					.type(MultipartBuilder.FORM);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// "1" sends the licence copy and "2" the vehicle copy, both as a form part named
			// image; the two requests differ only by the action in the URL.
			if (params[1] == "1") {
				try {
					imageIcon.compress(Bitmap.CompressFormat.PNG, 70, bos);
					byte[] data = bos.toByteArray();
					builder.addFormDataPart("image", "image.png",
							RequestBody.create(HmmNetworkUrl.ImageFrom, data));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (params[1] == "2") {
				try {
					vehicleIcon.compress(Bitmap.CompressFormat.PNG, 70, bos);
					byte[] data = bos.toByteArray();
					builder.addFormDataPart("image", "image.png",
							RequestBody.create(HmmNetworkUrl.ImageFrom, data));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			requestBody = builder.build();

			Request request = new Request.Builder().url(params[0])
					.post(requestBody).build();
			Response response;
			String body = "";
			try {
				response = client.newCall(request).execute();
				if (response.isSuccessful()) {
					body = response.body().string();
				} else {
					response.body().close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			return body;
		}

		@Override
		protected void onPostExecute(String result) {
			// The screen was left before the reply came: there is nothing left to show it on.
			if (getActivity() == null) return;
			JSONObject jitem;
			try {
				jitem = new JSONObject(result);
				if (jitem != null) {
					// Upload success is 1000000, unlike the submit reply; message 2 then shows the
					// submitted panel.
					if (jitem.getInt("status") == 1000000) {
						handler.sendEmptyMessage(2);
					} else{
						Toast.makeText(getActivity(), jitem.getString("message"), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "照片上传失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	

	/**
	 * 获取车牌
	 *
	 */
	private class PersonageInfoAsync extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Same request shape as AuthRefresh, but I/O errors are dropped silently and give "".
			OkHttpClient client = new OkHttpClient();
			RequestBody requestBody = RequestBody.create(HmmNetworkUrl.TextFrom,
					params[1]);
			Request request = new Request.Builder().url(params[0])
					.post(requestBody).build();
			Response response;
			String body = "";
			try {
				response = client.newCall(request).execute();
				if (response.isSuccessful()) {
					body = response.body().string();
				} else {
					response.body().close();
				}

			} catch (IOException e) {
			}
			return body;
		}

		@Override
		protected void onPostExecute(String result) {
			parserPersonageInfo(result);
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment. Message 1 follows an
	 * accepted submit and message 2 each successful upload.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With a photo flag set, each held bitmap is uploaded in its own task, action 3
				// for the licence and 4 for the vehicle, and both may run at once. With flag 0 the
				// submitted panel shows at once.
				if(isUpdatePhoto>0){
					if(imageIcon!=null){
						ParameterCollection parameters = HmmUitl
								.createParamenter(getActivity());
						parameters.add("action", 3);
						String url = null;
						try {
							url = HmmNetworkUrl.AuthUploadImageUrl + "&"
									+ parameters.getParameters();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						//上传行驶证照片
						new UploadImageRefresh().execute(url, "1");	
					}
					if(vehicleIcon!=null){
						ParameterCollection parameters = HmmUitl
								.createParamenter(getActivity());
						parameters.add("action", 4);
						String url = null;
						try {
							url = HmmNetworkUrl.AuthUploadImageUrl + "&"
									+ parameters.getParameters();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						//上传车身照片
						new UploadImageRefresh().execute(url, "2");
					}
					break;
				}else{
					// 如果等于0设置为审核中
					setViewDisplay(2);
				}
				break;
						
			// With two uploads this runs twice, once for each success.
			case 2:
				setViewDisplay(2);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

}

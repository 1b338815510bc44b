/*
 * Runs a vehicle-owner verification screen that shows one of four panels: a form to fill, a
 * pending notice, a rejection notice with the reviewer's message, or an approved summary. When the
 * tab becomes visible, PersonageInfoAsync posts to the owner-info URL, and parserPersonageInfo
 * copies the reply into authModel, whose state picks the panel through loadingAuthInfo. Submitting
 * the form validates every field and posts it with AuthRefresh. On an accepted status the handler
 * either shows the pending panel or, when isUpdatePhoto marks picked photos, starts one
 * UploadImageRefresh per held photo. Photos arrive from UiSelectPhotoActivity as paths in
 * onActivityResult and are kept as bitmaps until onDetach recycles them.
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

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.dialog.ListRadioDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.OwnerAuthEntity;
import com.bx.hmm.vehicle.ui.UiSelectPhotoActivity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fragment that also listens to the plate-colour ListRadioDialog, which reports the chosen
 * item back through onClick(IDialog).
 */
@SuppressLint("ValidFragment")
public class UiOwnerAuthFragment extends UiBaseFragment implements
		OnDialogClickListener {

	private RelativeLayout rlFillInfo;// 填写信息
	private RelativeLayout rlSuccessInfo;// 审核成功信息
	private RelativeLayout rlSumbitInfo;// 审核中信息
	private RelativeLayout rlRestAuth;// 审核未通过

	private EditText etUserName;// 业主姓名
	private EditText etIdCard;// 业主身份证

	private TextView tvVehicleCard;// 车牌颜色
	private ListRadioDialog vcDialog;// 车牌颜色选择窗口
	private TextView tvImageVehicleInfo;// 行驶证图片选择TextView
	private TextView tvImageInfo;// 业主身份证图片选择TextView

	private ImageButton ibtnIcardImage;// 业主身份证照片Button
	private ImageView ibtnVehicleImage;// 车辆行驶证照片

	private ImageView ivIdCardPhoto;// 业主身份证图片
	private ImageView ivVehiclePhoto;// 车辆行驶证图片

	private Button btnPersonageSubmit;// 提交
	private Button btnAuthError;// 审核未通过重新认证
	private Bitmap imageIcon;// 业主身份证资源文件
	private Bitmap imageVehicleIcon;// 车辆行驶证资源文件

	private TextView tvAuthSuccessName;// 审核成功后用户名
	private TextView tvAuthSuccessIdcard;// 审核成功后身份证号
	private TextView tvAuthErrorMessage;// 审核失败信息
	private OwnerAuthEntity authModel;// 业主认证实体

	private boolean isVisibleToUser = false;// TAB是否可见
	private int isUpdatePhoto = 0;// 是否修改照片，每位占一个十的倍数。个位为业主身份证，十位为车辆行驶证。

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_auth_owner, container, false);
		rlFillInfo = (RelativeLayout) view.findViewById(R.id.rlFillInfo);// 填写信息
		ibtnIcardImage = (ImageButton) view.findViewById(R.id.ibtnIcardImage);
		ivIdCardPhoto = (ImageView) view.findViewById(R.id.ivIdCardPhoto);
		etUserName = (EditText) view.findViewById(R.id.etUserName);
		etIdCard = (EditText) view.findViewById(R.id.etIdCard);
		btnPersonageSubmit = (Button) view
				.findViewById(R.id.btnPersonageSubmit);

		tvImageInfo = (TextView) view.findViewById(R.id.tvImageInfo);
		tvImageVehicleInfo = (TextView) view.findViewById(R.id.tvImageVehicleInfo);
		ibtnIcardImage.setOnClickListener(this);
		btnPersonageSubmit.setOnClickListener(this);

        tvVehicleCard = (TextView) view.findViewById(R.id.tvVehicleCard);
        tvVehicleCard.setOnClickListener(this);
        vcDialog = new ListRadioDialog(getActivity());
        vcDialog.setItems(HmmUitl.getVehicleCodeItems());
        vcDialog.setOnDialogClickListener(this);

		ibtnVehicleImage = (ImageView) view.findViewById(R.id.ibtnVehicleImage);
		ivVehiclePhoto = (ImageView) view.findViewById(R.id.ivVehiclePhoto);
		ibtnVehicleImage.setOnClickListener(this);

		rlSuccessInfo = (RelativeLayout) view
				.findViewById(R.id.rlSuccessInfo);// 审核成功信息
		tvAuthSuccessName = (TextView) view
				.findViewById(R.id.tvAuthCompanyName);
		tvAuthSuccessIdcard = (TextView) view
				.findViewById(R.id.tvAuthSuccessIdcard);

		rlRestAuth = (RelativeLayout) view.findViewById(R.id.rlRestAuth);// 审核未通过
		rlSumbitInfo = (RelativeLayout) view.findViewById(R.id.rlSumbitInfo);// 审核中信息
		tvAuthErrorMessage = (TextView) view
				.findViewById(R.id.tvAuthCompanyErrorMessage);
		btnAuthError = (Button) view.findViewById(R.id.btnAuthError);
		btnAuthError.setOnClickListener(this);
		// The base class's view is not used; only the layout inflated above is returned.
		super.onCreateView(inflater, container, savedInstanceState);
		// authModel outlives view re-creation, so the empty entity and the fill panel are set up
		// only on the first view; later views keep whatever info was already loaded.
		if (authModel == null) {
			authModel = new OwnerAuthEntity();
			isUpdatePhoto = 0;
			setViewDisplay(1);
		}
		// Covers a tab that was marked visible before its view existed, so its data still loads
		// once the views are found.
		if (isVisibleToUser) {
			loadData();
			loadingAuthInfo(authModel);
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Every switch to this tab fetches the owner info again, so the shown panel follows the
		// server's latest state.
		this.isVisibleToUser = isVisibleToUser;
		if (this.isVisibleToUser) {
			loadData();
			loadingAuthInfo(authModel);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 加载用件信息
	 */
	public void loadData() {
		// Nothing is fetched while app is null.
		if (app != null) {
			ParameterCollection params = HmmUitl.createParamenter(getActivity());
			try {
				// The task takes the URL as params[0] and the encoded form string as params[1];
				// building that string is what can throw the encoding exception.
				new PersonageInfoAsync().execute(HmmNetworkUrl.VehicleOwnerInfoUrl, params.getParameters());
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 设置认证界面
	 * 
	 * @param position
	 */
	private void setViewDisplay(int position) {
		// Hiding all four first leaves exactly one panel visible for positions 1 to 4; any other
		// value leaves all of them hidden.
		rlFillInfo.setVisibility(View.INVISIBLE);
		rlSumbitInfo.setVisibility(View.INVISIBLE);
		rlRestAuth.setVisibility(View.INVISIBLE);
		rlSuccessInfo.setVisibility(View.INVISIBLE);
		if (position == 1) {
			rlFillInfo.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			rlSumbitInfo.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			rlRestAuth.setVisibility(View.VISIBLE);
			// The rejection text comes from authModel, so the entity must already be filled by
			// parserPersonageInfo before position 3 is shown.
			tvAuthErrorMessage.setText(authModel.getError());
		} else if (position == 4) {
			rlSuccessInfo.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ibtnIcardImage) {
			Intent intent = new Intent(getActivity(),
					UiSelectPhotoActivity.class);
			// Request codes 1 and 2 are what onActivityResult uses to tell the ID-card photo from
			// the licence photo.
			startActivityForResult(intent, 1);
		} else if (v == ibtnVehicleImage) {
			Intent intent = new Intent(getActivity(),
					UiSelectPhotoActivity.class);
			startActivityForResult(intent, 2);
		} else if (v == tvVehicleCard) {
				// Preselects the colour already shown, so reopening the dialog starts on the
				// current choice.
				vcDialog.setSelectedItem(tvVehicleCard.getText().toString());
				vcDialog.show();
		} else if (v == btnPersonageSubmit) {
			String username = etUserName.getText().toString();
			String idcard = etIdCard.getText().toString();
			String vehicleCard = tvVehicleCard.getText().toString();

			boolean isError = false;
			// Each mark is cleared before its check and every check runs, so all bad fields are
			// flagged at once and fields fixed since the last try lose their mark.
			etUserName.setError(null);
			if (TextUtils.isEmpty(username)) {
				isError = true;
				etUserName.setError("");
			}

			etIdCard.setError(null);
			// The ID number must be exactly 18 characters; 17 or 19 characters are both flagged.
			if (TextUtils.isEmpty(idcard) || idcard.length() != 18) {
				isError = true;
				etIdCard.setError("");
			}

            // Photo checks use the held bitmaps, not the image views, so a photo only drawn into a
            // view does not pass.
            tvImageInfo.setError(null);
            if(imageIcon == null) {
                isError = true;
                tvImageInfo.setError("");
            }

            tvVehicleCard.setError(null);
            if(TextUtils.isEmpty(vehicleCard) && vehicleCard.length() == 0) {
                isError = true;
                tvVehicleCard.setError("");
            }

            tvImageVehicleInfo.setError(null);
            if(imageVehicleIcon == null) {
                isError = true;
                tvImageVehicleInfo.setError("");
            }

			if (isError) {
				return;
			}

			ParameterCollection params = HmmUitl.createParamenter(getActivity());
			params.add("id", Integer.toString(authModel.getId()));
			// Sent as 0, 1, 10 or 11, telling the server which photos will follow as separate
			// uploads.
			params.add("isUpdatePhoto", isUpdatePhoto);
			params.add("username", username);
			params.add("idcard", idcard);
			params.add("vehiclecard", vehicleCard);
			try {
				new AuthRefresh().execute(HmmNetworkUrl.VehicleOwnerAuthUrl,
						params.getParameters());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (v == btnAuthError) {
			// Prefills name and ID number from the last loaded info; the ID-card photo drawn by
			// Picasso does not set imageIcon, so submitting still requires picking the photos
			// again.
			setViewDisplay(1);
			etUserName.setText(authModel.getName());
			etIdCard.setText(authModel.getIdcard());
			if (!TextUtils.isEmpty(authModel.getCardPhoto()))
				Picasso.with(getActivity())
						.load(HmmNetworkUrl.HmmUrl + authModel.getCardPhoto())
						.into(ivIdCardPhoto);
		}
		// The base class handler also receives every click, after the branches above.
		super.onClick(v);
	}

	@Override
	public void onClick(IDialog dialog) {
		if(dialog == vcDialog) {
            // With no item selected the plate text is left as it was.
            if(vcDialog.getSelectedItem() != null)
                tvVehicleCard.setText(vcDialog.getSelectedItem().getName());
		}
	}

	@Override
	public void onCancleClick(IDialog dialog) {

	}

	private class PersonageInfoAsync extends
			AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			OkHttpClient client = new OkHttpClient();
			// Create RequestBody
			RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom, params[1]);
			Request request = new Request.Builder().url(params[0]).post(body).build();
			String s = "";
			try {
				Response response = client.newCall(request).execute();
				// An unsuccessful status and an IOException both yield an empty string, which
				// parserPersonageInfo skips.
				s = response.isSuccessful() ? response.body().string() : "";
				if (!response.isSuccessful()) response.body().close();
			} catch (IOException e) {
			}

			return s;
		}

		@Override
		protected void onPostExecute(String item) {
			parserPersonageInfo(item);
		}
	}

	private class UploadImageRefresh extends AsyncTask<String, Void, String> {
		// Copies of the photos as they were when the upload was started, so that leaving the
		// screen, which recycles the fragment's own, does not take them from under the compress below.
		private final Bitmap imageIcon = UiOwnerAuthFragment.this.imageIcon == null ? null : UiOwnerAuthFragment.this.imageIcon.copy(Bitmap.Config.ARGB_8888, false);
		private final Bitmap imageVehicleIcon = UiOwnerAuthFragment.this.imageVehicleIcon == null ? null : UiOwnerAuthFragment.this.imageVehicleIcon.copy(Bitmap.Config.ARGB_8888, false);

		@Override
		protected String doInBackground(String... params) {
			OkHttpClient client = new OkHttpClient();
			MultipartBuilder mb = new MultipartBuilder().type(MultipartBuilder.FORM);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// params[1] chooses which photo to send; both go out under the same part name, and the
			// action value in the URL is what tells them apart.
			if (params[1] == "1") {
				try {
					// PNG is lossless, so the quality value 70 has no effect on the output.
					imageIcon.compress(Bitmap.CompressFormat.PNG, 70, bos);
					byte[] data = bos.toByteArray();
					mb.addFormDataPart("image", "image.png",
                            RequestBody.create(HmmNetworkUrl.ImageFrom, data));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (params[1] == "2") {
				try {
					imageVehicleIcon.compress(Bitmap.CompressFormat.PNG, 70, bos);
					byte[] data = bos.toByteArray();
                    mb.addFormDataPart("image", "image.png",
                            RequestBody.create(HmmNetworkUrl.ImageFrom, data));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// If compressing threw, the exception is printed and the form is still posted, without
			// an image part.
			RequestBody requestBody = mb.build();
			Request request = new Request.Builder().url(params[0]).post(requestBody).build();
			String s;
			try {
				Response response = client.newCall(request).execute();
				s = response.isSuccessful() ? response.body().string() : "";
				if (!response.isSuccessful()) response.body().close();
			} catch (IOException e) {
				e.printStackTrace();
				s = "";
			}

			return s;
		}

		@Override
		protected void onPostExecute(String item) {
			// The screen was left before the reply came: there is nothing left to show it on.
			if (getActivity() == null) return;
			try {
				JSONObject jitem = new JSONObject(item);
				if (jitem != null) {
					// Uploads count as accepted only on 1000000; each accepted upload sends
					// message 2, so with two photos the pending panel is set twice.
					if (jitem.getInt("status") == 1000000) {
						handler.sendEmptyMessage(2);
					} else {
						Toast.makeText(getActivity(),
								jitem.getString("message"), Toast.LENGTH_SHORT)
								.show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// An empty reply from a failed call cannot be parsed and ends here, showing the
				// upload-failed toast.
				Toast.makeText(getActivity(), "照片上传失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private class AuthRefresh extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			OkHttpClient client = new OkHttpClient();
			// Create RequestBody
			RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom, params[1]);
			Request request = new Request.Builder().url(params[0]).post(body).build();
			String s;
			try {
				Response response = client.newCall(request).execute();
				s = response.isSuccessful() ? response.body().string() : "";
				if (!response.isSuccessful()) response.body().close();
			} catch (IOException e) {
				e.printStackTrace();
				s = "";
			}
			return s;
		}

		@Override
		protected void onPostExecute(String item) {
			// The screen was left before the reply came: there is nothing left to show it on.
			if (getActivity() == null) return;
			try {
				JSONObject jitem = new JSONObject(item);
				if (jitem != null) {
					int status = jitem.getInt("status");
					// Both 1000 and 1001 count as accepted; any other status shows the server's
					// message and stays on the form.
					if (status != 1000 && status != 1001) {
						Toast.makeText(getActivity(),
								jitem.getString("message"), Toast.LENGTH_SHORT)
								.show();
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// An empty reply from a failed request lands here as a parse error and shows the
				// submit-failed toast.
				Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Created without a looper argument, so it runs its messages on the thread that built the
	 * fragment; message 1 follows an accepted submit and message 2 an accepted upload.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Which uploads start depends on which bitmaps are held, not on the digits; submit
				// validation required both, so normally both photos are uploaded.
				if (isUpdatePhoto > 0) {
					if (imageIcon != null) {
						ParameterCollection params = HmmUitl
								.createParamenter(getActivity());
						params.add("action", 1);
						String url = null;
						try {
							url = HmmNetworkUrl.AuthUploadImageUrl + "&" + params.getParameters();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// The task's field initializers run here, copying the bitmap before
						// onDetach can recycle the fragment's own.
						new UploadImageRefresh().execute(url, "1");
					}
					if (imageVehicleIcon != null) {
						ParameterCollection params = HmmUitl
								.createParamenter(getActivity());
						params.add("action", 2);
						String url = null;
						try {
							url = HmmNetworkUrl.AuthUploadImageUrl + "&"
									+ params.getParameters();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						new UploadImageRefresh().execute(url, "2");
					}
				} else {
					setViewDisplay(2);
				}
				break;
			case 2:
				setViewDisplay(2);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void parserPersonageInfo(String item) {
		if (!TextUtils.isEmpty(item)) {
			JSONObject jitem;
			try {
				jitem = new JSONObject(item);
				// Only status 1000 updates the entity; a missing key throws partway, leaving the
				// fields set before it changed and the panel not redrawn.
				if (jitem != null && jitem.getInt("status") == 1000) {
					JSONObject oitem = jitem.getJSONObject("results");
					authModel.setId(oitem.getInt("id"));
					authModel.setName(oitem.getString("name"));
					authModel.setIdcard(oitem.getString("idcard"));
					authModel.setCardPhoto(oitem.getString("cardPhoto"));
					authModel.setState(oitem.getInt("state"));
                    authModel.setDriverCard(oitem.getString("driverCard"));
                    authModel.setDriverPhoto(oitem.getString("driverPhoto"));
					authModel.setError(oitem.getString("auditInfo"));
					// Redraws the panel from the freshly filled entity.
					loadingAuthInfo(authModel);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void loadingAuthInfo(OwnerAuthEntity pam) {
		if (pam != null) {
			// State 0 shows pending, 2 rejected, 1 approved with name and ID number; any other
			// state falls back to the fill form.
			if (pam.getState() == 0) {
				setViewDisplay(2);
			} else if (pam.getState() == 2) {
				setViewDisplay(3);
			} else if (pam.getState() == 1) {
				setViewDisplay(4);
				tvAuthSuccessName.setText(pam.getName());
				tvAuthSuccessIdcard.setText(pam.getIdcardString());
			} else {
				setViewDisplay(1);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (data != null) {
				// The result code is not checked; any returned intent with a non-empty imgPath is
				// taken as a pick.
				String imagePath = data.getStringExtra("imgPath");
				if (!TextUtils.isEmpty(imagePath)) {
					imageIcon = HmmUitl.BitmapScale(imagePath);
					ivIdCardPhoto.setImageBitmap(imageIcon);
					// Sets the ones digit while keeping a tens digit: from 0 it becomes 1, from 10
					// it becomes 11.
					if (isUpdatePhoto < 10)
						isUpdatePhoto = 1;
					else
						isUpdatePhoto = 11;
				}
			}
			break;
		case 2:
			if (data != null) {
				String vehicleImagePath = data.getStringExtra("imgPath");
				if (!TextUtils.isEmpty(vehicleImagePath)) {
					imageVehicleIcon = HmmUitl.BitmapScale(vehicleImagePath);
					ivVehiclePhoto.setImageBitmap(imageVehicleIcon);
					// Sets the tens digit while keeping a ones digit: from 0 it becomes 10, from 1
					// it becomes 11.
					if (isUpdatePhoto % 10 != 1)
						isUpdatePhoto = 10;
					else
						isUpdatePhoto = 11;
				}
			}
			break;
		default:
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Frees the photo memory when leaving; the fields are nulled, so after returning both
		// photos must be picked again before submit passes validation.
		if (imageIcon != null)
			if (!imageIcon.isRecycled()) {
				imageIcon.recycle();
				imageIcon = null;
			}

		if (imageVehicleIcon != null)
			if (!imageVehicleIcon.isRecycled()) {
				imageVehicleIcon.recycle();
				imageVehicleIcon = null;
			}
	}

}

/*
 * Shows service contacts read from the local database cache and lets the user either dial one by
 * tapping it or post a free-text message to the server. onCreate fills serviceItems, which backs
 * both the adapter and the tap handler, so a row position maps straight to the entity shown there.
 * Submitting installs a fresh Handler on the shared network service before posting, and that
 * handler reports the server reply as a toast.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.entity.IEntity;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.OnlineServiceAdapter;
import com.bx.hmm.vehicle.entity.OnlineServiceEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UiOnlineServiceActivity extends UiHeadBaseActivity
		implements AdapterView.OnItemClickListener {


	@Bind(R.id.ivServiceList)
	ListView serviceList;

	@Bind(R.id.etMessage)
	EditText etMessage;

	@Bind(R.id.btnSubmit)
	Button btnSubmit;


	private OnlineServiceAdapter serviceAdapter;
	/**
	 * Shared with the adapter and read by onItemClick at the tapped position, so rows and entries
	 * stay aligned only while both use this one list.
	 */
	private List<OnlineServiceEntity> serviceItems;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_online_service);

		ButterKnife.bind(this);

		initializeTitle();
		super.setTitle(R.string.online_service_title);

		serviceItems = new ArrayList<OnlineServiceEntity>();
		// Any failure here is only logged, including an entry that is not an OnlineServiceEntity.
		// Entries added before the failure stay, so the list may be partial or empty but is never
		// null.
		try {
			List<IEntity> items = app.getGlobalDataCache().getDatabaseCache().queryEntitys("onlineservice");
			if (items.size() > 0) {
				int count = items.size();
				for (int i = 0; i < count; i++) {
					serviceItems.add((OnlineServiceEntity) items.get(i));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


		serviceAdapter = new OnlineServiceAdapter(this);
		serviceAdapter.setServices(serviceItems);
		serviceList.setAdapter(serviceAdapter);
		serviceList.setOnItemClickListener(this);


		btnSubmit.setOnClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		OnlineServiceEntity entity = serviceItems.get(position);
		if (entity != null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			// The phone number is passed as a tel: URI, so ACTION_DIAL opens the dialer with it
			// filled in rather than placing the call.
			intent.setData(Uri.parse("tel:" + entity.getServicePhone()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}


	@Override
	public void onClick(View v) {

		if (v == this.btnSubmit) {
			String message = etMessage.getText().toString();
			// An empty field stops here with a prompt and sends nothing.
			if (TextUtils.isEmpty(message)) {
				Toast.makeText(this, "请输入您要留的信息！", Toast.LENGTH_SHORT).show();
				return;
			}

			INetService service = app.getNetService();
			if (service != null) {
				ParameterCollection parameters = HmmUitl.createParamenter(this);
				parameters.add("message", message);
				parameters.add("client", "owner");
				// The handler is created on the UI thread during the click, so its callback can
				// show toasts and clear the field directly. It is attached to the service just
				// before the post so that the reply is delivered to this screen.
				service.setHandler(new Handler() {
					@Override
					public void handleMessage(Message message) {
						super.handleMessage(message);

						// Only messages whose arg1 is 1100 are handled; any other message is
						// ignored without feedback.
						if (message.arg1 == 1100) {
							try {
								JSONObject json = new JSONObject(message.obj.toString());
								// Any parseable reply shows its message; only status 1000 clears
								// the field, so a refused message stays for another try.
								int status = json.getInt("status");
								String msg = json.getString("message");

								Toast.makeText(UiOnlineServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
								if (status == 1000) {
									etMessage.setText(null);
								}
							} catch (JSONException e) {
								Toast.makeText(UiOnlineServiceActivity.this, "留言成功!", Toast.LENGTH_SHORT).show();
								etMessage.setText(null);
							}
						}
					}
				});

				service.requestPost(HmmNetworkUrl.MessageServiceUrl, parameters);
			}
		}
		super.onClick(v);
	}
}

/*
 * Lets the user rate and comment on an order passed in through the intent's order extra, confirm
 * in a dialog, then post the rating and text to the server. okHandler is built once in onCreate
 * and attached to the shared network service just before each post. On a status 1000 reply it
 * returns result code 1200 with the order id and closes the screen.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.dialog.HmmDialog;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.OrderEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import org.json.JSONException;
import org.json.JSONObject;

public class UiOrderCommentActivity extends UiHeadBaseActivity {


	@Bind(R.id.ratingBar)
	RatingBar ratingBar;

	@Bind(R.id.etContent)
	EditText etContent;

	@Bind(R.id.btnOrderSuccess)
	Button btnOrderSuccess;



	/**
	 * Set only when the starting intent carries an order extra; both the dialog text and the
	 * posted parameters read from it.
	 */
	OrderEntity order;

	private Handler okHandler;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_order_comment);

		ButterKnife.bind(this);

		initializeTitle();
		super.setTitle("订单评论");


		Intent intent = getIntent();
		if (intent.hasExtra("order")) {
			order = (OrderEntity) intent.getSerializableExtra("order");
		}


		initializeHandler();

		btnOrderSuccess.setOnClickListener(this);
	}



	private void initializeHandler() {
		okHandler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				// An arg1 of 1100 marks a reply whose obj holds the JSON text; any other arg1
				// shows a generic error toast.
				if (message.arg1 == 1100) {
					String data = message.obj.toString();
					try {
						JSONObject json = new JSONObject(data);
						int status = json.getInt("status");
						String msg = json.getString("message");

						Toast.makeText(UiOrderCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
						if (status == 1000) {
							Intent intent = new Intent(UiOrderCommentActivity.this, UiMainActivity.class);
							intent.putExtra("oid", order.getId());
							setResult(1200, intent);
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else {
					Toast.makeText(UiOrderCommentActivity.this, "订单评论出现异常", Toast.LENGTH_SHORT).show();
				}

				super.handleMessage(message);
			}
		};
	}



	@Override
	public void onClick(View v) {
		if (btnOrderSuccess == v) {
			// Rating and text are read when the button is pressed and captured as finals, so edits
			// made while the dialog is open are not sent.
			final float rating = ratingBar.getRating();
			final String content = etContent.getText().toString();

			HmmDialog dialog = new HmmDialog(this);
			dialog.setTitle("订单评论");
			dialog.setContent(String.format("订单-%s-评论吗！", order.getOrderNum()));
			dialog.setOkLable("确定");
			dialog.setOnDialogClickListener(new OnDialogClickListener() {
				@Override
				public void onClick(IDialog dialog) {

					ParameterCollection parameters = HmmUitl.createParamenter(UiOrderCommentActivity.this);
					parameters.add("orderid", order.getId());
					parameters.add("oid", order.getOid());
					parameters.add("rating", rating);
					parameters.add("content", content);

					INetService service = app.getNetService();
					if (service != null) {
						service.setHandler(okHandler);
						service.requestPost(HmmNetworkUrl.OkOrderUrl, parameters);
					}
				}

				// Cancelling does nothing and leaves the form as it was.
				@Override
				public void onCancleClick(IDialog dialog) {
				}
			});
			dialog.show();
		}

		super.onClick(v);
	}
}

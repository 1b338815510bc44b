/*
 * Binds a list of GoodsEntity rows into a list view and lets an authorised user grab an order by
 * offering a price. getView fills each recycled row from the entity at that position and puts that
 * entity in the tag of the row's grab button. onClick(View) reads the tag back and shows one
 * shared OfferDialog carrying it. onClick(IDialog) turns the confirmed offer into a POST whose
 * reply is shown as a toast.
 */
package com.bx.hmm.vehicle.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.ui.UiMainActivity;
import com.bx.hmm.vehicle.ui.dialog.OfferDialog;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.bx.hmm.vehicle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListAdapter extends BaseAdapter implements View.OnClickListener, OnDialogClickListener {
	private LayoutInflater mInflater;
	private List<GoodsEntity> items;
	private Context context;
	/**
	 * One dialog is created per adapter and reused for every row. Its tag carries the chosen
	 * GoodsEntity from the button click to the confirm callback, so only the most recent selection
	 * is submitted.
	 */
	OfferDialog odialog;

	public GoodsListAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.items = new ArrayList<GoodsEntity>();
		odialog = new OfferDialog(context);
		odialog.setOnDialogClickListener(this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show in the adapter. Neither
	 * this nor the add or clear methods calls notifyDataSetChanged, so callers must.
	 */
	public void setGoods(List<GoodsEntity> items) {
		this.items = items;
	}

	public void addGoods(List<GoodsEntity> items) {
		this.items.addAll(items);
	}

	public void addGoods(GoodsEntity item) {
		this.items.add(item);
	}

	public void clear() {
		items.clear();
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		final GoodsEntity order = items.get(i);

		// The click listener is attached only when a row is first inflated. The tag is reset on
		// every call because a recycled row still holds the entity of the row it last showed.
		if (view == null) {
			view = View.inflate(context, R.layout.ui_goods_item, null);

			Button btnGrabOrder = (Button) view.findViewById(R.id.btnGrabOrder);
			btnGrabOrder.setTag(order);
			btnGrabOrder.setOnClickListener(this);

		} else {
			Button btnGrabOrder = (Button) view.findViewById(R.id.btnGrabOrder);
			btnGrabOrder.setTag(order);
		}

		TextView txtStartCity = (TextView) view.findViewById(R.id.txtStartCity);
		String startCity = order.getStartCity();
		// Blank or literal "null" city names, in any case, show as 全境. Otherwise a name containing
		// 市 loses its last character and is then cut to three characters: 上海市 becomes 上海, and 呼和浩特
		// becomes 呼和浩.
		if (startCity.length() > 0 && !TextUtils.equals("null", startCity.toLowerCase())) {
			if (startCity.contains("市")) {
				startCity = startCity.substring(0, startCity.length() - 1);
			}
			if (startCity.length() > 3) {
				startCity = startCity.substring(0, 3);
			}
		} else {
			startCity = "全境";
		}
		txtStartCity.setText(startCity);

		TextView txtDistance = (TextView) view.findViewById(R.id.txtDistance);
		txtDistance.setText(order.getDistanceString() + "Km");

		TextView txtEndCity = (TextView) view.findViewById(R.id.txtEndCity);
		String endCity = order.getEndCity();
		if (endCity.length() > 0 && !TextUtils.equals("null", endCity.toLowerCase())) {
			if (endCity.contains("市")) {
				endCity = endCity.substring(0, endCity.length() - 1);
			}
			if (endCity.length() > 3) {
				endCity = endCity.substring(0, 3);
			}
		} else {
			endCity = "全境";
		}
		txtEndCity.setText(endCity);

		CircleImageView headImage = (CircleImageView) view.findViewById(R.id.cvHeadImage);
		TextView txtUserName = (TextView) view.findViewById(R.id.txtGoodsUserName);
		String name = order.getName();
		// Keeps only the first character of the name plus a title and a matching default avatar. 女
		// gives 女士 with the woman icon; 男 or any other value gives 先生 with the man icon. An empty
		// name is shown as is and leaves the avatar untouched.
		if (name.length() > 0) {
			name = name.substring(0, 1);
			if (TextUtils.equals(order.getSex(), "男")) {
				name = name + "先生";
				headImage.setImageResource(R.mipmap.shipper_man);
			} else if (TextUtils.equals(order.getSex(), "女")) {
				name = name + "女士";
				headImage.setImageResource(R.mipmap.shipper_woman);
			} else {
				name = name + "先生";
				headImage.setImageResource(R.mipmap.shipper_man);
			}
		}
		txtUserName.setText(name);

		if (!TextUtils.isEmpty(order.getHeadPortraits())) {
			HmmApplication app = HmmApplication.get(context);
			ImageCache ic = app.getDataServiceCenter().getDataCache().getImageCache();
			ic.loadImage(HmmNetworkUrl.HmmUrl + order.getHeadPortraits(), R.mipmap.shipper_man, headImage);
		}

		TextView txtAuthName = (TextView) view.findViewById(R.id.txtAuthName);
		// Both badges are reset to the unauthenticated background first so a recycled row does not
		// keep the previous row's highlight. Auth 1 lights the name badge, 2 the vehicle badge, 3
		// both, and any other value neither.
		txtAuthName.setBackgroundResource(R.drawable.auth_no_background);

		TextView txtAuthVehicle = (TextView) view.findViewById(R.id.txtAuthVehicle);
		txtAuthVehicle.setBackgroundResource(R.drawable.auth_no_background);

		switch (order.getAuth()) {
		case 1:
			txtAuthName.setBackgroundResource(R.drawable.auth_background);
			break;
		case 2:
			txtAuthVehicle.setBackgroundResource(R.drawable.auth_background);
			break;
		case 3:
			txtAuthName.setBackgroundResource(R.drawable.auth_background);
			txtAuthVehicle.setBackgroundResource(R.drawable.auth_background);
			break;
		default:
			break;
		}
		TextView tvSendDate = (TextView) view.findViewById(R.id.tvSendDate);
		tvSendDate.setText(order.getSendTime());

		TextView txtGoodsName = (TextView) view.findViewById(R.id.txtGoodsName);
		txtGoodsName.setText(order.getGoodsCategory() + "-" + order.getGoodsName());

		TextView txtVehicleInfo = (TextView) view.findViewById(R.id.txtVehicleInfo);
		txtVehicleInfo.setText(order.getVehicleCategory() + "-" + order.getVehicleLength());

		return view;
	}

	@Override
	public void onClick(View view) {
		if (view instanceof ImageButton) {
			String phone = view.getTag().toString();

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} else if (view instanceof Button) {
			GoodsEntity order = (GoodsEntity) view.getTag();

			// Precondition: the adapter's context is a UiMainActivity, otherwise this cast throws
			// ClassCastException. Nothing happens for a button without an entity or when the
			// activity reports the user is not authorised.
			UiMainActivity main = (UiMainActivity) this.context;

			if (order == null || !main.isAuth()) {
				return;
			}

			odialog.setTag(order);
			odialog.show();
		}
	}

	@Override
	public void onClick(IDialog dialog) {
		// Ignores any dialog but the adapter's own. The parameters come from the entity in its tag
		// (mid as sid, id as gid) and from the price entered in it.
		if (dialog == null || dialog != odialog) {
			return;
		}

		GoodsEntity goods = (GoodsEntity) odialog.getTag();
		HmmApplication app = HmmApplication.get(context);
		MemberEntity member = app.getMember();
		INetService service = app.getNetService();
		ParameterCollection pcs = HmmUitl.createParamenter(this.context);
		pcs.add("sid", goods.getMid());
		pcs.add("gid", goods.getId());
		pcs.add("price", odialog.getPrice());

		// The reply handler is installed only when both the service and a member exist. The
		// request itself is sent whenever the service exists.
		if (service != null && member != null) {
			service.setHandler(new Handler() {
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);

					// arg1 4100 shows the text of obj directly. arg1 1100 parses obj as JSON and
					// shows its message field; a reply lacking status or message throws
					// JSONException, which is only logged.
					if (msg.arg1 == 4100) {
						Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
					} else if (msg.arg1 == 1100) {
						if (!TextUtils.isEmpty(msg.obj.toString())) {

							try {
								JSONObject jitem = new JSONObject(msg.obj.toString());
								if (jitem != null) {
									jitem.getInt("status");
									String message = jitem.getString("message");
									Toast.makeText(context, message, Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				};
			});
		}
		if (service != null) {
			service.requestPost(HmmNetworkUrl.GrabOrdertUrl, pcs);
		}
	}

	/**
	 * Cancelling needs no action; the dialog's tag stays set until the next grab click replaces
	 * it.
	 */
	@Override
	public void onCancleClick(IDialog dialog) {

	}
}

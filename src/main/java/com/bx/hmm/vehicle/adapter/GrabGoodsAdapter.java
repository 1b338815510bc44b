/*
 * Lists the goods the user has grabbed and lets them remove one after confirming. getView fills
 * each recycled row and turns the send time into month and day labels. It also tags the remove
 * button with the row's entity. Confirming a removal posts a message to the adapter's handler,
 * which sends the request with that same handler registered on the net service. A successful reply
 * deletes the matching row and tells the owning UiRobGoodsFragment when the list becomes empty.
 */
package com.bx.hmm.vehicle.adapter;

import android.annotation.SuppressLint;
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
import com.bx.hmm.utility.dialog.HmmDialog;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.GrabGoodsEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.ui.fragment.UiRobGoodsFragment;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.bx.hmm.vehicle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabGoodsAdapter extends BaseAdapter implements View.OnClickListener  {
	private LayoutInflater mInflater;
	private List<GrabGoodsEntity> items;
	private Context context;
	
	/**
	 * Handles both the local confirm message and the removal reply, told apart by arg1. It
	 * receives the reply because it is registered on the net service before each request.
	 */
	private Handler handler;
	private UiRobGoodsFragment grabGoods;
	
	// indexed by month number 1..12; index 0 is a filler
	private String[] months = new String[] {"一月","一月","二月","三月","四月","五月",
			"六月","七月","八月","九月","十月","十一月","十二月"};

	@SuppressLint("HandlerLeak") 
	public GrabGoodsAdapter(Context context, UiRobGoodsFragment grabGoods) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.items = new ArrayList<GrabGoodsEntity>();
		
		this.grabGoods = grabGoods;
		
		// new Handler() binds to the current thread's Looper, so the adapter must be built on a
		// thread that has one, normally the main thread.
		initHandler();
	}
	@SuppressLint("HandlerLeak") 
	private void initHandler() {
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// 11100 is the confirm message posted from onClick: obj is the entity, and its id
				// is sent as gid. If the net service is missing, the confirmation is dropped
				// without a request.
				if (msg.arg1 == 11100) {
					
					GrabGoodsEntity goods = (GrabGoodsEntity) msg.obj;
					HmmApplication app = HmmApplication.get(context);
					INetService service = app.getNetService();
					
					if (service != null ) {
						ParameterCollection pc = HmmUitl.createParamenter(context);
						pc.add("gid", goods.getId());
				
						service.setHandler(handler);
						service.requestPost(HmmNetworkUrl.RemoveGrabOrderUrl, pc);
					}
					
					return;
					
				} else if(msg.arg1 == 1100) {
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						if(json.getInt("status")==1000){
							Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
							return;
						}
						
						// The id in results picks the row to drop. count is taken before the loop,
						// so the break right after removal keeps the index from running past the
						// shortened list. If no row matches, nothing changes.
						int gid = json.getInt("results");
						int count = items.size();
						
						for(int i=0; i<count; i++){
							GrabGoodsEntity gge = items.get(i);
							if (gge.getId() == gid) {
								items.remove(gge);
								notifyDataSetChanged();
								if(items.size() == 0){
									grabGoods.invisibleHintView(false);
								}
								break;
							}
						}
						
					} catch (JSONException e) {
						Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		};
		
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Keeps the caller's list itself. These mutators do not call notifyDataSetChanged; only the
	 * removal path in the handler notifies on its own.
	 */
	public void setGoods(List<GrabGoodsEntity> items) {
		this.items = items;
	}

	public void addGoods(List<GrabGoodsEntity> items) {
		this.items.addAll(items);
	}

	public void addGoods(GrabGoodsEntity item) {
		this.items.add(item);
	}

	public void clear() {
		items.clear();
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		final GrabGoodsEntity order = items.get(i);

		// The listener is attached once per inflated row. The tag is set outside the if on every
		// bind, so a recycled row removes the entity it now shows.
		if (view == null) {
			view = View.inflate(context, R.layout.ui_grab_goods_item, null);

			Button btnRemoveGrab = (Button) view.findViewById(R.id.btnRemoveGrab);
			btnRemoveGrab.setOnClickListener(this);
		} 

		Button btnRemoveGrab = (Button) view.findViewById(R.id.btnRemoveGrab);
		btnRemoveGrab.setTag(order);

		TextView txtStartCity = (TextView) view.findViewById(R.id.txtStartCity);
		String startCity = order.getStartCity();
		// City names are trimmed as in the goods list: blank or "null" gives 全境, a name with 市
		// drops its last character, and the result is cut to three characters.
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
		// Only a non-empty name is cut to its first character. An empty name still gets a title,
		// so it shows just 先生 or 女士. The avatar is always reset here before any portrait loads.
		if (name.length() > 0) {
			name = name.substring(0, 1);
		}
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
		txtUserName.setText(name);

		if (!TextUtils.isEmpty(order.getHeadPortraits())) {
			HmmApplication app = HmmApplication.get(context);
			ImageCache ic = app.getDataServiceCenter().getDataCache().getImageCache();
			ic.loadImage(HmmNetworkUrl.HmmUrl + order.getHeadPortraits(), R.mipmap.shipper_man, headImage);
		}

		TextView txtAuthName = (TextView) view.findViewById(R.id.txtAuthName);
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
		TextView txtMonth = (TextView) view.findViewById(R.id.txtGoodsMonth);
		txtMonth.setText(getMonth(order.getSendTime()));
		
		TextView txtDay = (TextView) view.findViewById(R.id.txtGoodsDay);
		txtDay.setText(getDay(order.getSendTime()));
		
		TextView txtGoodsName = (TextView) view.findViewById(R.id.txtGoodsName);
		txtGoodsName.setText(order.getGoodsCategory() + "-" + order.getGoodsName());

		TextView txtVehicleInfo = (TextView) view.findViewById(R.id.txtVehicleInfo);
		txtVehicleInfo.setText(order.getVehicleCategory() + "-" + order.getVehicleLength());

		TextView tvGrabTime = (TextView) view.findViewById(R.id.tvGrabTime);
		tvGrabTime.setText("抢单日期:" + order.getGrabTime());
		
		return view;
	}
	/**
	 * Splits the send time on '-' and maps the middle part through months, so a middle part of 7
	 * or 07 gives 七月. Empty input or a count of parts other than three gives an empty string. A
	 * non-numeric middle part throws NumberFormatException, and a number above 12 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getMonth(String date) {
		String s = "";
		if(TextUtils.isEmpty(date)){
			return s;
		}
		String[] items = date.split("-");
		if(items.length == 3){
			s = months[Integer.parseInt(items[1])];
		}
		return s;
	}
	/**
	 * Takes the third part as the day and pads it to two digits: 5 gives 05, and 12 stays 12. The
	 * same emptiness and part-count rules apply, and a non-numeric part throws
	 * NumberFormatException.
	 */
	private String getDay(String date) {
		String s = "";
		if(TextUtils.isEmpty(date)){
			return s;
		}
		String[] items = date.split("-");
		if(items.length == 3){
			int day = Integer.parseInt(items[2]);
			s = day < 10 ? "0" + day: Integer.toString(day);
		}
		return s;
	}
	
	public void onClick(View view) {
		if (view instanceof ImageButton) {
			HmmApplication app = HmmApplication.get(context);
			MemberEntity member = app.getMember();
			// Dialling needs a non-null member whose auth is above zero. Other users get a toast
			// saying only authenticated users can call directly.
			if(member.getAuth() > 0){
				String phone = view.getTag().toString();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phone));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else{
				Toast.makeText(context, "认证过的用户才能直接打电话", Toast.LENGTH_SHORT).show();
			}
			
		} else if (view instanceof Button) {
			// Buttons without an entity tag are ignored. A new dialog is built per click and the
			// entity is captured as final, so each dialog removes the row it was opened for.
			if (!(view.getTag() instanceof GrabGoodsEntity)) {
				return;
			}

			final GrabGoodsEntity goods = (GrabGoodsEntity) view.getTag();
			HmmDialog dialog = new HmmDialog(context);
			dialog.setTitle("删除货物");
			dialog.setContent("您确定要删除-" + goods.getGoodsName() + "-货物吗?");
			dialog.setOnDialogClickListener(new OnDialogClickListener() {
				public void onClick(IDialog dialog) {
					// The confirmation is not acted on here: it is posted to the handler as 11100
					// with the entity, and handleMessage sends the request.
					Message message = new Message();
					message.arg1 = 11100;
					message.obj = goods;
					handler.sendMessage(message);
				}

				public void onCancleClick(IDialog dialog) {
					return;
				}
			});
			dialog.show();
		}
	}	
}

/*
 * Shows one order that another screen passes in through the "order" extra, and offers actions on
 * it. The OK button either asks to accept the order or opens the comment screen, depending on the
 * order's status. The cancel button asks for confirmation and then posts a cancel request. The
 * phone button opens the dialer with the sender's number. Each network reply comes back as a
 * Message on the handler set just before the request. A success status finishes this screen with a
 * result code that tells the caller what happened, plus the order id for some outcomes.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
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

public class UiOrderInfoActivity extends UiHeadBaseActivity {

    @Bind(R.id.btnOkOrder)
    Button btnOkOrder;

    @Bind(R.id.btnCancelOrder)
    Button btnCancelOrder;

    @Bind(R.id.txtGoodrInfoName)
    TextView txtGoodrInfoName;

    @Bind(R.id.txtGoodrInfoCategory)
    TextView txtGoodrInfoCategory;

    @Bind(R.id.tvGrabGoodsVehicle)
    TextView txtGoodrInfoVehicle;

    @Bind(R.id.txtGoodrInfoSendTime)
    TextView txtGoodrInfoSendTime;

    @Bind(R.id.txtGoodrInfoDistance)
    TextView txtGoodrInfoDistance;

    @Bind(R.id.txtGoodrInfoSendAddress)
    TextView txtGoodrInfoSendAddress;

    @Bind(R.id.txtGoodrInfoEndAddress)
    TextView txtGoodrInfoEndAddress;

    @Bind(R.id.txtGoodrInfoSendPhone)
    TextView txtGoodrInfoSendPhone;

    @Bind(R.id.ibtnPhone)
    ImageButton ibtnPhone;

    private Handler okHandler;
    /**
     * Handles the reply to the cancel request. On success it finishes the screen with result 1200.
     */
    private Handler cancleHandler;
    /**
     * Handles the reply to the accept request. On success it finishes the screen with result 1300.
     */
    private Handler receiveHandler;

    /**
     * Read once in onCreate. If the extra is missing it stays null, the text fields stay blank and
     * the phone button gets no listener.
     */
    private OrderEntity order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_order_info);

        ButterKnife.bind(this);
        initializeTitle();
        super.setTitle("订单详情");
        btnOkOrder.setOnClickListener(this);
        btnCancelOrder.setOnClickListener(this);

        order = (OrderEntity) getIntent().getSerializableExtra("order");
        initializeHandler();
        if (order != null) {
            txtGoodrInfoName.setText(order.getGoodsName());
            txtGoodrInfoCategory.setText(order.getGoodsCategory());
            txtGoodrInfoVehicle.setText(order.getVehicleInfo());
            txtGoodrInfoSendTime.setText(order.getSendTime());
            // The distance text always gets "km" appended. For example, "12.5" is shown as
            // "12.5km".
            txtGoodrInfoDistance.setText(order.getDistanceString() + "km");
            txtGoodrInfoSendAddress.setText(order.getStartAddress());
            txtGoodrInfoEndAddress.setText(order.getEndAddress());
            txtGoodrInfoSendPhone.setText(order.getStartPhone());
            ibtnPhone.setOnClickListener(this);
            // Status 0 relabels the OK button as the accept label. Other statuses keep the
            // layout's text, and onClick uses the same test to choose between accepting and
            // commenting.
            if(order.getStatus()==0){
                btnOkOrder.setText("接收订单");
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Request 1000 is the comment screen started from onClick. If it returns 1200, this
         // screen passes the order id up as "oid" with result 1300 and closes. Any other code
         // falls through without finishing.
         if(requestCode==1000&&resultCode==1200){
            Intent i = new Intent(this,UiMainActivity.class);
            i.putExtra("oid",order.getId());
            setResult(1300,i);
             finish();
         }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initializeHandler() {
        // Reply format used by both handlers: arg1 1100 means obj holds a JSON body. For example,
        // {"status":1000,"message":"ok"} shows a toast with "ok", sets result 1200 with the order
        // id and finishes. Any other status only shows the message, and any other arg1 shows the
        // generic error toast.
        cancleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1100) {
                    String str = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(str);
                        int status = json.getInt("status");
                        String message = json.getString("message");
                        Toast.makeText(UiOrderInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 1000) {
                            Intent i = new Intent(UiOrderInfoActivity.this, UiMainActivity.class);
                            i.putExtra("oid",order.getId());
                            setResult(1200,i);
                            finish();
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks "status" or "message", lands
                        // here. The screen stays open and shows the generic error toast.
                        e.printStackTrace();
                        Toast.makeText(UiOrderInfoActivity.this, "订单处理出现异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UiOrderInfoActivity.this, "订单处理出现异常", Toast.LENGTH_SHORT).show();

                }
                super.handleMessage(msg);
            }
        };
        // Same parsing and toasts as cancleHandler. On status 1000, however, it returns result
        // 1300 and puts no "oid" extra on the intent.
        receiveHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1100) {
                    String str = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(str);
                        int status = json.getInt("status");
                        String message = json.getString("message");
                        Toast.makeText(UiOrderInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 1000) {
                            Intent i = new Intent(UiOrderInfoActivity.this, UiMainActivity.class);
                            setResult(1300,i);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UiOrderInfoActivity.this, "订单处理出现异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UiOrderInfoActivity.this, "订单处理出现异常", Toast.LENGTH_SHORT).show();

                }
                super.handleMessage(msg);
            }
        };

        // Nothing is posted to this handler.
        okHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (btnOkOrder == v) {
            // Status 0 is the only case that sends the accept request. Every other status opens
            // the comment screen instead.
            if(order.getStatus()==0){
                HmmDialog dialog = new HmmDialog(this);
                dialog.setTitle("接收订单");
                dialog.setContent(String.format("你确定要接收-%s-订单吗?", order.getOrderNum()));
                dialog.setOkLable("确定");
                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        // The request carries the common parameters from HmmUitl plus the order's
                        // id as "orderid" and its oid as "oid". The cancel request builds the same
                        // set.
                        ParameterCollection collection = HmmUitl.createParamenter(UiOrderInfoActivity.this);
                        collection.add("orderid", order.getId());
                        collection.add("oid", order.getOid());
                        INetService service = app.getNetService();
                        // With no net service the confirmation does nothing: no request is sent
                        // and no toast appears.
                        if (service != null) {
                            // The handler is set before requestPost so that this request's reply
                            // reaches receiveHandler.
                            service.setHandler(receiveHandler);
                            service.requestPost(HmmNetworkUrl.ReceiveOrderUrl, collection);
                        }
                    }

                    @Override
                    public void onCancleClick(IDialog dialog) {

                    }
                });
                dialog.show();
            }else{
                Intent i = new Intent(this, UiOrderCommentActivity.class);
                i.putExtra("order",order);
                // The comment screen's result arrives in onActivityResult under request code 1000.
                startActivityForResult(i,1000);
            }

        } else if (btnCancelOrder == v) {
            HmmDialog dialog = new HmmDialog(this);
            dialog.setTitle("取消订单");
            dialog.setContent(String.format("你确定要取消-%s-订单吗?", order.getOrderNum()));
            dialog.setOkLable("确定");
            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onClick(IDialog dialog) {
                    ParameterCollection collection = HmmUitl.createParamenter(UiOrderInfoActivity.this);
                    collection.add("orderid", order.getId());
                    collection.add("oid", order.getOid());
                    INetService service = app.getNetService();
                    if (service != null) {
                        // The handler is swapped to cancleHandler before posting, so this reply
                        // takes the cancel path with result 1200.
                        service.setHandler(cancleHandler);
                        service.requestPost(HmmNetworkUrl.CancleOrderUrl, collection);
                    }
                }

                @Override
                public void onCancleClick(IDialog dialog) {

                }
            });
            dialog.show();
        } else if (ibtnPhone == v) {
            if (order != null) {
                String phone = order.getStartPhone();
                // A null or empty phone number skips dialing.
                if(!TextUtils.isEmpty(phone)){
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in. It does not place
                    // the call, so no call permission is needed.
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }

        }

    }


}

/*
 * Invites other people to the app in two ways: by SMS to contacts picked on another screen, or by
 * sharing a download link to QQ, Qzone or WeChat. The text, link and icon depend on which radio
 * button is checked. onCreate binds the views, registers receivers for SMS sent and delivered
 * reports, sends all five share controls to onClick, and creates the QQ and WeChat API objects.
 * onClick either starts the contacts picker with request code 1200 or calls a share helper.
 * onActivityResult then texts each returned contact on a worker thread, or passes other results to
 * the QQ SDK.
 */
package com.bx.hmm.vehicle.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.ContactsEntity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 * <p/>
 * <ol>
 * <li>发送短信</li>
 * <li>分享到QQ</li>
 * </ol>
 */
public class UiInviteUserActivity extends UiHeadBaseActivity implements IUiListener {

    @Bind(R.id.rbtnShipper)
    RadioButton rbtnShipper;
    @Bind(R.id.rbtnDriver)
    RadioButton rbtnDriver;
    @Bind(R.id.tvSendMessage)
    TextView tvSendMessage;
    @Bind(R.id.tvQQ)
    TextView tvQQ;
    @Bind(R.id.tvQQRoom)
    TextView tvQQRoom;
    @Bind(R.id.tvWeixinBY)
    TextView tvWeixinBY;
    @Bind(R.id.tvWeiXinBYQ)
    TextView tvWeiXinBYQ;

    /**
     * Qzone分享调用接口
     */
    private Tencent mTencent;

    /**
     * 微信分享调用接口
     */
    private IWXAPI wxApi;

    /**
     * Action string used both by the sent-report IntentFilter and by the PendingIntent given to
     * each SMS, so the two must stay equal or the receiver never fires.
     */
    private String SENT = "sms_sent";
    /**
     * Action for delivery reports, matched by activityReceiver in the same way SENT is matched by
     * smsReceiver.
     */
    private String DELIVERED = "sms_delivered";
    /**
     * Receives the SMS sent-status broadcast for every message, registered in initializeSMS and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver smsReceiver;
    /**
     * Receives the delivery-report broadcast; it only logs.
     */
    private BroadcastReceiver activityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(R.layout.ui_invite_user);
        ButterKnife.bind(this);
        initializeTitle();
        initializeSMS();
        super.setTitle("邀请好友");
        // The driver option starts checked, so until the user picks the other button the driver
        // text and link are used everywhere.
        rbtnDriver.setChecked(true);
        this.tvSendMessage.setOnClickListener(this);
        this.tvQQ.setOnClickListener(this);
        this.tvQQRoom.setOnClickListener(this);
        this.tvWeixinBY.setOnClickListener(this);
        this.tvWeiXinBYQ.setOnClickListener(this);

        // The QQ client object is needed both for sharing and for forwarding activity results in
        // onActivityResult.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The WeChat API is registered once here, before share2weixin sends any request.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initializeSMS() {
        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // SmsManager sets the result code on the sent broadcast. Only success shows a
                // toast, and each failure code is only logged.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Log.i("====>", "Activity.RESULT_OK");
                        Toast.makeText(context, "推荐成功", Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Log.i("====>", "RESULT_ERROR_GENERIC_FAILURE");
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Log.i("====>", "RESULT_ERROR_RADIO_OFF");
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Log.i("====>", "RESULT_ERROR_NULL_PDU");
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Log.i("====>", "RESULT_ERROR_NO_SERVICE");
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered for the whole life of the activity, so reports for messages sent from the
        // worker thread still arrive while the screen is open.
        this.registerReceiver(smsReceiver, new IntentFilter(SENT));

        activityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Delivery reports only log OK or cancelled; any other code falls through
                // silently.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Log.i("====>", "RESULT_OK");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i("=====>", "RESULT_CANCELED");
                        break;
                }
            }
        };
        this.registerReceiver(activityReceiver, new IntentFilter(DELIVERED));
    }

    @Override
    protected void onDestroy() {
        // Both receivers are registered once in onCreate, so each is unregistered exactly once
        // here, before the base teardown.
        this.unregisterReceiver(smsReceiver);
        this.unregisterReceiver(activityReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Only request 1200 (the contacts picker started in onClick) with result 2100 counts as a
        // contact pick. Every other result is given to the QQ SDK so its share callbacks are
        // delivered.
        if ((requestCode == 1200) && (resultCode == 2100)) {
            // The chosen contacts arrive as the serializable extra "Items"; if it is absent the
            // list is null and nothing is sent.
            final List<ContactsEntity> items = (List<ContactsEntity>) data.getSerializableExtra("Items");
            if (items != null) {
                // The shipper text is the default and is replaced when the driver button is
                // checked, matching the choice made in onClick.
                String value = "我手机上装了货满满找车，发货找车很方便，你也下个试试吧！下载地址：http://dwz.cn/hmmShipper";
                if (rbtnDriver.isChecked()) {
                    value = "我手机上装了货满满找货，货挺多，刚通过实名认证就有货主打电话用车，你也下个试试！下载地址：http://dwz.cn/hmmDriver";
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final String finalValue = value;
                // Sending runs on a new thread so the loop over the contacts does not block the UI
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int count = items.size();
                        for (int i = 0; i < count; i++) {
                            // broadcasts picked up by the receivers registered in initializeSMS
                            PendingIntent sentPI = PendingIntent.getBroadcast(UiInviteUserActivity.this, 0, new Intent(SENT), 0);
                            // Action and request code are the same on every pass, so every message
                            // reports through the same pending broadcast and the receivers cannot
                            // tell the messages apart.
                            PendingIntent deliveredPI = PendingIntent.getBroadcast(UiInviteUserActivity.this, 0, new Intent(DELIVERED), 0);
                            ContactsEntity ce = items.get(i);
                            SmsManager smsm = SmsManager.getDefault();
                            // One sendTextMessage per contact to its phone number; the null
                            // service-centre argument uses the default.
                            smsm.sendTextMessage(ce.getPhone(), null, finalValue, sentPI, deliveredPI);
                        }
                    }
                }).start();
            }
        } else {
            // Passes the result on so the Tencent SDK can complete a QQ or Qzone share started
            // from this screen.
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Share results go to the listeners passed in onClickShare and doShareToQzone, so these
     * activity-level callbacks are left empty.
     */
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onClick(View view) {
        // Shipper content is the default; the driver branch below replaces all four values
        // together, so title, text, link and icon always match.
        String title = "货满满找车";
        String summary = "我手机上装了货满满找车，发货找车很方便，你也下个试试吧！下载地址：http://dwz.cn/hmmShipper";
        String url = "http://dwz.cn/hmmShipper";
        String icon = "http://203.0.113.10/Data/Image/logo/shipper.png";
        if (rbtnDriver.isChecked()) {
            title = "货满满找货";
            summary = "我手机上装了货满满找货，货挺多，刚通过实名认证就有货主打电话用车，你也下个试试！下载地址：http://dwz.cn/hmmDriver";
            url = "http://dwz.cn/hmmDriver";
            icon = "http://203.0.113.10/Data/Image/logo/driver.png";
        }
        // Dispatch compares the clicked view by identity with the bound fields, so only these five
        // views trigger an action.
        if (this.tvQQ == view) {
            this.onClickShare(title, summary, icon, url);
        } else if (this.tvQQRoom == view) {
            this.shareToQzone(title, summary, icon, url);
        } else if (this.tvSendMessage == view) {
            Intent intent = new Intent(this, UiContactsActivity.class);
            // Request code 1200 is the one onActivityResult checks before sending SMS.
            this.startActivityForResult(intent, 1200);
        }else  if (tvWeixinBY == view) {
            // Flag 1 selects a WeChat chat; 2, like any value other than 1, selects the timeline
            // in share2weixin.
            this.share2weixin(1, title, summary, icon, url);
        } else if (tvWeiXinBYQ == view) {
            this.share2weixin(2, title, summary, icon, url);
        }
        // Every click is also passed to the base class after the branches above.
        super.onClick(view);
    }

    /**
     * Packs title, text, link and image into the Bundle keys the Tencent SDK reads. BaseUiListener
     * receives the outcome, and its callbacks do nothing.
     */
    private void onClickShare(String title, String summary, String iconUrl, String url) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        params.putString("imageUrl", iconUrl);
        params.putString("appName", title + "YOUR_QQ_APP_ID");
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    private void shareToQzone(String title, String summary, String iconUrl, String url) {
        int shareType = 0;
        Bundle params = new Bundle();
        params.putInt("req_type", shareType);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("imageUrl", iconUrl);
        params.putString("targetUrl", url);
        ArrayList<String> imageUrls=new ArrayList<>();
        imageUrls.add(iconUrl);
        // This puts a list under the same "imageUrl" key set above; a Bundle keeps only the last
        // value, so the list form is what gets sent.
        params.putStringArrayList("imageUrl", imageUrls);
        doShareToQzone(params);
    }

    /**
     * QQ分享基础类
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }

    }


    /**
     * Makes the Qzone call on a new thread; its inline listener shows a toast for cancel, error or
     * completion.
     */
    private void doShareToQzone(final Bundle params) {
        final UiInviteUserActivity activity = this;
        new Thread(new Runnable() {

            @Override
            public void run() {
                mTencent.shareToQzone(activity, params, new IUiListener() {
                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(UiError e) {
                        Toast.makeText(getApplicationContext(), "分享错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(Object response) {
                        Toast.makeText(getApplicationContext(), "分享完成", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }).start();
    }

    /**
     * 分享到微信
     */
    private void share2weixin(int flag, String title, String desc, String iconUrl, String playUrl) {
        // Without the WeChat app installed, nothing is sent and only a toast is shown.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = playUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = desc;

                // The thumbnail comes from a bundled resource, whatever image URL the caller
                // passed.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.owner_icon);
                msg.setThumbImage(thumb);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Flag 1 sends to a chat session; any other value sends to the timeline.
                req.scene = (flag == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}

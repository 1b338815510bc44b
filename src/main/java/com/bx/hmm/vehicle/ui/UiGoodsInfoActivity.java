/*
 * Shows one goods listing passed in the Intent and lets the user dial the shipper or send a price
 * offer for it. onCreate fills the bound views from the GoodsEntity under "data" and builds a
 * shipper label from the first character of the start name. It also creates the OfferDialog, whose
 * confirm comes back to onClick(IDialog). That callback posts gid, oid and price to GrabOrdertUrl
 * through the application's net service, and a Handler set on that service shows the reply as a
 * toast.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.utility.dialog.IDialog;
import com.bx.hmm.utility.listener.OnDialogClickListener;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.ui.dialog.OfferDialog;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.bx.hmm.vehicle.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UiGoodsInfoActivity extends UiHeadBaseActivity implements View.OnClickListener,OnDialogClickListener {

    @Bind(R.id.tvGrabGoodsInfo)
    TextView tvGrabGoodsInfo;
    @Bind(R.id.txtGoodrInfoDistance)
    TextView txtGoodrInfoDistance;
    @Bind(R.id.txtGoodrInfoName)
    TextView txtGoodrInfoName;
    @Bind(R.id.txtGoodrInfoCategory)
    TextView txtGoodrInfoCategory;
    @Bind(R.id.txtGoodrInfoVehicle)
    TextView txtGoodrInfoVehicle;
    @Bind(R.id.txtGoodrInfoSendTime)
    TextView txtGoodrInfoSendTime;
    @Bind(R.id.txtGoodrInfoSendAddress)
    TextView txtGoodrInfoSendAddress;
    @Bind(R.id.txtGoodrInfoEndAddress)
    TextView txtGoodrInfoEndAddress;
    @Bind(R.id.txtGoodrInfoSendPhone)
    TextView txtGoodrInfoSendPhone;
    @Bind(R.id.ibtnGoodsSendPhone)
    ImageView ibtnGoodsSendPhone;
    @Bind(R.id.cvHeadImage)
    CircleImageView cvHeadImage;
    @Bind(R.id.tvGoodrSendName)
    TextView tvGoodrSendName;
    @Bind(R.id.btnGoodsInfoFunction)
    Button btnGoodsInfoFunction;

    /**
     * Set once in onCreate from the Intent extra. It stays null when no "data" extra was sent, and
     * the views then keep their layout text.
     */
    private GoodsEntity goods;
    /**
     * Created in onCreate and reused for every offer. onClick(IDialog) recognises it by identity.
     */
    OfferDialog odialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_goods_info);
        // Must follow setContentView so the ids exist in the inflated layout, and precede every
        // field access below.
        ButterKnife.bind(this);
        initializeTitle();
        super.setTitle(R.string.goods_info_title);

        btnGoodsInfoFunction.setOnClickListener(this);
        ibtnGoodsSendPhone.setOnClickListener(this);
        // The cast assumes the extra is a GoodsEntity; a different Serializable under "data"
        // throws ClassCastException here.
        goods = (GoodsEntity)this.getIntent().getSerializableExtra("data");
        if(goods!=null){
            txtGoodrInfoName.setText(goods.getGoodsName());
            tvGrabGoodsInfo.setText(goods.getGoodsWeightString());
            txtGoodrInfoCategory.setText(goods.getGoodsCategory());
            // Joins vehicle category and length with a hyphen. For example, a category text C and
            // a length 9.6 give "C-9.6".
            txtGoodrInfoVehicle.setText(goods.getVehicleCategory()+"-"+goods.getVehicleLength());
            txtGoodrInfoSendTime.setText(goods.getSendTime());
            txtGoodrInfoDistance.setText(goods.getDistanceString()+"Km");
            txtGoodrInfoSendPhone.setText(goods.getStartPhone());
            txtGoodrInfoSendAddress.setText(goods.getStartAddressInfo());
            txtGoodrInfoEndAddress.setText(goods.getEndAddressInfo());
            // The tag carries the number to onClick, which dials view.getTag() rather than reading
            // the text view.
            ibtnGoodsSendPhone.setTag(goods.getStartPhone());
            // Default head placeholder. Only the second sex branch swaps it for the woman image,
            // so an unknown or null sex value keeps this one.
            int sex_nResId = R.mipmap.shipper_man;
            String name = goods.getStartName();
            if(name.length()>0){
                // Keeps only the first character, then appends a suffix chosen by getSex(). A
                // three-character name becomes its first character plus that suffix, and an empty
                // name skips this block, leaving the label empty.
                name = name.substring(0,1);
                if(TextUtils.equals(goods.getSex(),"男")){
                    name +="先生";
                }else if(TextUtils.equals(goods.getSex(),"女")){
                    name +="女士";
                    sex_nResId = R.mipmap.shipper_woman;
                }else{
                    name +="先生";
                }
            }
            tvGoodrSendName.setText(name);
            // The image is requested only when a head-portrait path exists; the path is appended
            // to HmmUrl and sent with sex_nResId. If the cache is null, the view keeps its layout
            // image.
            if(!TextUtils.isEmpty(goods.getHeadPortraits())){
                ImageCache imageCache = app.getGlobalDataCache().getImageCache();
                if (imageCache != null) imageCache.loadImage(HmmNetworkUrl.HmmUrl + goods.getHeadPortraits(),sex_nResId, cvHeadImage);
            }
            // For a logged-out user only the label changes; the click still goes through isAuth()
            // in onClick.
            if(!app.isLogin()){
                btnGoodsInfoFunction.setText("去登录");
            }

        }
        odialog = new OfferDialog(this);
        odialog.setOnDialogClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 together with RESULT_OK is handled; any other result leaves the
        // screen unchanged.
        if(requestCode==1000&&resultCode==RESULT_OK){
            // INVISIBLE keeps the button's space in the layout, so the views around it do not
            // shift.
            btnGoodsInfoFunction.setVisibility(View.INVISIBLE);
            if(app.isLogin()){
                String name = goods.getStartName();
                if (name.length() > 0) {
                    name = name.substring(0, 1);
                    if (TextUtils.equals(goods.getSex(), "男")) {
                        name += "先生";
                    } else if (TextUtils.equals(goods.getSex(), "女")) {
                        name += "女士";
                    } else {
                        name += "先生";
                    }
                }
                txtGoodrInfoSendPhone.setText(goods.getStartPhone());
            }

        }
    }

    @Override
    public void onClick(View view) {
        if(view==ibtnGoodsSendPhone){
            MemberEntity member = app.getMember();
            // Dialing is allowed only when getAuth() is above 0, as on the grab screen; 0 or a
            // negative value shows the toast.
            if (member.getAuth()>0) {
                String phone = view.getTag().toString();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {
                Toast.makeText(this,"认证过的用户才能直接打电话",Toast.LENGTH_SHORT).show();
            }

        }else if(view==btnGoodsInfoFunction){
            // Nothing happens without goods; otherwise the offer dialog opens only when isAuth()
            // returns true.
            if(goods!=null){
               if(isAuth()){
                   odialog.show();
               }
            }
        }
        // Runs after either branch, so clicks the base class handles, such as header ones, still
        // reach it.
        super.onClick(view);
    }

    @Override
    public void onClick(IDialog iDialog) {
        if(iDialog!=null){
            if(iDialog==odialog){
                HmmApplication globalData = HmmApplication.get(this);
                MemberEntity member = globalData.getMember();
                INetService netService = globalData.getNetService();
                // Builds the post parameters: gid from the shown goods, oid from the logged-in
                // member and price from the dialog's input.
                ParameterCollection pcs = HmmUitl.createParamenter(this);
                pcs.add("gid", goods.getId());
                pcs.add("oid", member.getId());
                pcs.add("price", odialog.getPrice());
                if (netService != null&&member!=null) {
                    // The handler is set before requestPost is called, so it is in place when this
                    // request's reply message comes back.
                    netService.setHandler(new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // An arg1 of 4100 shows obj's text directly as a long toast, and 1100
                            // treats obj as JSON text; any other code is ignored.
                            if (msg.arg1 == 4100) {
                                Toast.makeText(UiGoodsInfoActivity.this,msg.obj.toString(),Toast.LENGTH_LONG).show();
                            } else {
                                if (msg.arg1 == 1100) {
                                    if (!TextUtils.isEmpty(msg.obj.toString())) {
                                        try {
                                            // The reply must be a JSON object with an int "status"
                                            // and a string "message". Malformed text or a missing
                                            // key throws JSONException, which is printed, and no
                                            // toast appears.
                                            JSONObject jitem = new JSONObject(msg.obj.toString());
                                            if (jitem != null) {
                                                int status = jitem.getInt("status");
                                                String message = jitem.getString("message");
                                                // Only the message string is shown to the user.
                                                Toast.makeText(UiGoodsInfoActivity.this,message,Toast.LENGTH_LONG).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }

                            }
                        }
                    });
                }
                netService.requestPost(HmmNetworkUrl.GrabOrdertUrl, pcs);
            }
        }

    }

    @Override
    public void onCancleClick(IDialog iDialog) {

    }
}

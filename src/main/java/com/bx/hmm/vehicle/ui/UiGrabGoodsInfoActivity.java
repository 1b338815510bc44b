/*
 * Shows a GrabGoodsEntity passed as "data" in the Intent and lets an authenticated member dial the
 * shipper. onCreate fills the bound views and builds the shipper label and placeholder image by
 * the same rule as UiGoodsInfoActivity. It also registers the call button's listener, and onClick
 * dials the number stored in that button's tag. Unlike UiGoodsInfoActivity, this screen has no
 * offer dialog and sends no network request.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.GrabGoodsEntity;
import com.bx.hmm.vehicle.entity.MemberEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.view.CircleImageView;

/**
 * UiHeadBaseActivity must be a View.OnClickListener, since onCreate passes this to
 * setOnClickListener.
 */
public class UiGrabGoodsInfoActivity extends UiHeadBaseActivity {
    @Bind(R.id.txtGrabGoodsName)
    TextView txtGrabGoodsName;
    @Bind(R.id.tvGrabGoodsInfo)
    TextView tvGrabGoodsInfo;
    @Bind(R.id.tvGrabGoodsType)
    TextView tvGrabGoodsType;
    @Bind(R.id.tvGrabGoodsVehicle)
    TextView tvGrabGoodsVehicle;
    @Bind(R.id.tvGrabGoodsSendTime)
    TextView tvGrabGoodsSendTime;
    @Bind(R.id.tvGrabGoodsDistance)
    TextView tvGrabGoodsDistance;
    @Bind(R.id.tvGrabGoodsSendAddress)
    TextView tvGrabGoodsSendAddress;
    @Bind(R.id.tvGrabGoodsEndAddress)
    TextView tvGrabGoodsEndAddress;
    @Bind(R.id.tvGrabGoodsSendPhone)
    TextView tvGrabGoodsSendPhone;
    @Bind(R.id.ibtnGrabGoodsSendPhone)
    ImageView ibtnGrabGoodsSendPhone;
    @Bind(R.id.cvHeadImage)
    CircleImageView cvHeadImage;
    @Bind(R.id.tvGoodrSendName)
    TextView tvGoodrSendName;
    private GrabGoodsEntity goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_grab_goods_info);
        ButterKnife.bind(this);
        initializeTitle();
        super.setTitle(R.string.goods_info_title);

        // Without the extra nothing below runs, so the views keep their layout text and the call
        // button gets no listener.
        goods = (GrabGoodsEntity)this.getIntent().getSerializableExtra("data");
        if(goods!=null){
            txtGrabGoodsName.setText(goods.getGoodsName());
            tvGrabGoodsInfo.setText(goods.getGoodsWeightString());
            tvGrabGoodsType.setText(goods.getGoodsCategory());
            tvGrabGoodsVehicle.setText(goods.getVehicleCategory()+"-"+goods.getVehicleLength());
            tvGrabGoodsSendTime.setText(goods.getSendTime());
            tvGrabGoodsDistance.setText(goods.getDistanceString()+"Km");
            tvGrabGoodsSendAddress.setText(goods.getStartAddressInfo());
            tvGrabGoodsEndAddress.setText(goods.getEndAddressInfo());
            tvGrabGoodsSendPhone.setText(goods.getStartPhone());
            ibtnGrabGoodsSendPhone.setTag(goods.getStartPhone());
            // The listener is registered only inside this branch, so onClick's dial path is
            // reachable only when goods is present.
            ibtnGrabGoodsSendPhone.setOnClickListener(this);
            // Default placeholder; only the second sex branch switches it to the woman image.
            int sex_nResId = R.mipmap.shipper_man;
            String name = goods.getStartName();
            // The label is the first character of the start name plus a suffix picked by getSex();
            // an empty name leaves the label empty.
            if(name.length()>0){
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
            // Loads the head image only when a portrait path exists, joined to HmmUrl; a null
            // image cache leaves the layout image in place.
            if(!TextUtils.isEmpty(goods.getHeadPortraits())){
                ImageCache imageCache = app.getGlobalDataCache().getImageCache();
                if (imageCache != null) imageCache.loadImage(HmmNetworkUrl.HmmUrl + goods.getHeadPortraits(),sex_nResId, cvHeadImage);
            }

        }
    }

    @Override
    public void onClick(View view) {
        if(view==ibtnGrabGoodsSendPhone){
            MemberEntity member = app.getMember();
            // Same rule as the goods-info screen: getAuth() above 0 dials, and any other value
            // shows the toast.
            if (member.getAuth()>0) {
                // The tag was set to the start phone in onCreate, so it is present whenever this
                // listener is registered.
                String phone = view.getTag().toString();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {
                Toast.makeText(this,"认证过的用户才能直接打电话",Toast.LENGTH_SHORT).show();
            }

        }
        // Called after the phone branch for every click, so the base class still handles its own
        // views.
        super.onClick(view);
    }
}

/*
 * Binds the views of the grab-goods-info layout into the twelve fields of a
 * UiGrabGoodsInfoActivity and clears them again. bind first runs the UiHeadBaseActivity binder for
 * the inherited fields. Then, for each id, it finds the view in source and casts it to the field's
 * type. unbind calls the parent's unbind and sets the same fields to null.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.bx.hmm.vehicle.R;

/**
 * Typed on T so the binder works for UiGrabGoodsInfoActivity or a subclass and can pass T up to
 * the base binder.
 */
public class UiGrabGoodsInfoActivity$$ViewBinder<T extends UiGrabGoodsInfoActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    // Base fields are bound first, so the header is set before this class's views.
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView throw with the quoted field text, so a layout change
    // shows up as soon as bind runs.
    view = finder.findRequiredView(source, R.id.txtGrabGoodsName, "field 'txtGrabGoodsName'");
    // castView casts to the assigned field's type; a view of an incompatible class under this id
    // fails here.
    target.txtGrabGoodsName = finder.castView(view, R.id.txtGrabGoodsName, "field 'txtGrabGoodsName'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsInfo, "field 'tvGrabGoodsInfo'");
    target.tvGrabGoodsInfo = finder.castView(view, R.id.tvGrabGoodsInfo, "field 'tvGrabGoodsInfo'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsType, "field 'tvGrabGoodsType'");
    target.tvGrabGoodsType = finder.castView(view, R.id.tvGrabGoodsType, "field 'tvGrabGoodsType'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsVehicle, "field 'tvGrabGoodsVehicle'");
    target.tvGrabGoodsVehicle = finder.castView(view, R.id.tvGrabGoodsVehicle, "field 'tvGrabGoodsVehicle'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsSendTime, "field 'tvGrabGoodsSendTime'");
    target.tvGrabGoodsSendTime = finder.castView(view, R.id.tvGrabGoodsSendTime, "field 'tvGrabGoodsSendTime'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsDistance, "field 'tvGrabGoodsDistance'");
    target.tvGrabGoodsDistance = finder.castView(view, R.id.tvGrabGoodsDistance, "field 'tvGrabGoodsDistance'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsSendAddress, "field 'tvGrabGoodsSendAddress'");
    target.tvGrabGoodsSendAddress = finder.castView(view, R.id.tvGrabGoodsSendAddress, "field 'tvGrabGoodsSendAddress'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsEndAddress, "field 'tvGrabGoodsEndAddress'");
    target.tvGrabGoodsEndAddress = finder.castView(view, R.id.tvGrabGoodsEndAddress, "field 'tvGrabGoodsEndAddress'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsSendPhone, "field 'tvGrabGoodsSendPhone'");
    target.tvGrabGoodsSendPhone = finder.castView(view, R.id.tvGrabGoodsSendPhone, "field 'tvGrabGoodsSendPhone'");
    view = finder.findRequiredView(source, R.id.ibtnGrabGoodsSendPhone, "field 'ibtnGrabGoodsSendPhone'");
    target.ibtnGrabGoodsSendPhone = finder.castView(view, R.id.ibtnGrabGoodsSendPhone, "field 'ibtnGrabGoodsSendPhone'");
    // This id must resolve to a CircleImageView, matching the field's declared type.
    view = finder.findRequiredView(source, R.id.cvHeadImage, "field 'cvHeadImage'");
    target.cvHeadImage = finder.castView(view, R.id.cvHeadImage, "field 'cvHeadImage'");
    view = finder.findRequiredView(source, R.id.tvGoodrSendName, "field 'tvGoodrSendName'");
    target.tvGoodrSendName = finder.castView(view, R.id.tvGoodrSendName, "field 'tvGoodrSendName'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After these assignments the activity holds no view references, and any later use of these
    // fields throws NullPointerException.
    target.txtGrabGoodsName = null;
    target.tvGrabGoodsInfo = null;
    target.tvGrabGoodsType = null;
    target.tvGrabGoodsVehicle = null;
    target.tvGrabGoodsSendTime = null;
    target.tvGrabGoodsDistance = null;
    target.tvGrabGoodsSendAddress = null;
    target.tvGrabGoodsEndAddress = null;
    target.tvGrabGoodsSendPhone = null;
    target.ibtnGrabGoodsSendPhone = null;
    target.cvHeadImage = null;
    target.tvGoodrSendName = null;
  }
}

/*
 * Binds the views of the goods-info layout into the fields of a UiGoodsInfoActivity and clears
 * them again. bind first lets the UiHeadBaseActivity binder fill the inherited fields. It then
 * looks up each id in source and casts the found view to the type of its field. unbind calls the
 * parent's unbind and then sets the same thirteen fields to null. bind has to run before the
 * activity reads any of these fields.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.bx.hmm.vehicle.R;

/**
 * The bound on T lets this binder serve UiGoodsInfoActivity or a subclass while still handing T to
 * the base-class binder.
 */
public class UiGoodsInfoActivity$$ViewBinder<T extends UiGoodsInfoActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    // Runs before the lookups below, so the header fields declared in the base activity are set
    // before this class's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the field from the quoted text, when the id is absent from
    // source. A layout that drops one of these views therefore fails at bind time instead of
    // leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.txtGoodrInfoName, "field 'txtGoodrInfoName'");
    // castView casts to the type of the assigned field, such as TextView here and Button for
    // btnGoodsInfoFunction. A view of another class under this id fails here with the same field
    // text.
    target.txtGoodrInfoName = finder.castView(view, R.id.txtGoodrInfoName, "field 'txtGoodrInfoName'");
    view = finder.findRequiredView(source, R.id.tvGrabGoodsInfo, "field 'tvGrabGoodsInfo'");
    target.tvGrabGoodsInfo = finder.castView(view, R.id.tvGrabGoodsInfo, "field 'tvGrabGoodsInfo'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoCategory, "field 'txtGoodrInfoCategory'");
    target.txtGoodrInfoCategory = finder.castView(view, R.id.txtGoodrInfoCategory, "field 'txtGoodrInfoCategory'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoVehicle, "field 'txtGoodrInfoVehicle'");
    target.txtGoodrInfoVehicle = finder.castView(view, R.id.txtGoodrInfoVehicle, "field 'txtGoodrInfoVehicle'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoSendTime, "field 'txtGoodrInfoSendTime'");
    target.txtGoodrInfoSendTime = finder.castView(view, R.id.txtGoodrInfoSendTime, "field 'txtGoodrInfoSendTime'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoDistance, "field 'txtGoodrInfoDistance'");
    target.txtGoodrInfoDistance = finder.castView(view, R.id.txtGoodrInfoDistance, "field 'txtGoodrInfoDistance'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoSendAddress, "field 'txtGoodrInfoSendAddress'");
    target.txtGoodrInfoSendAddress = finder.castView(view, R.id.txtGoodrInfoSendAddress, "field 'txtGoodrInfoSendAddress'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoEndAddress, "field 'txtGoodrInfoEndAddress'");
    target.txtGoodrInfoEndAddress = finder.castView(view, R.id.txtGoodrInfoEndAddress, "field 'txtGoodrInfoEndAddress'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoSendPhone, "field 'txtGoodrInfoSendPhone'");
    target.txtGoodrInfoSendPhone = finder.castView(view, R.id.txtGoodrInfoSendPhone, "field 'txtGoodrInfoSendPhone'");
    view = finder.findRequiredView(source, R.id.ibtnGoodsSendPhone, "field 'ibtnGoodsSendPhone'");
    target.ibtnGoodsSendPhone = finder.castView(view, R.id.ibtnGoodsSendPhone, "field 'ibtnGoodsSendPhone'");
    // The view under this id must be a CircleImageView or a subclass of it, since that is the
    // field's type.
    view = finder.findRequiredView(source, R.id.cvHeadImage, "field 'cvHeadImage'");
    target.cvHeadImage = finder.castView(view, R.id.cvHeadImage, "field 'cvHeadImage'");
    view = finder.findRequiredView(source, R.id.tvGoodrSendName, "field 'tvGoodrSendName'");
    target.tvGoodrSendName = finder.castView(view, R.id.tvGoodrSendName, "field 'tvGoodrSendName'");
    view = finder.findRequiredView(source, R.id.btnGoodsInfoFunction, "field 'btnGoodsInfoFunction'");
    target.btnGoodsInfoFunction = finder.castView(view, R.id.btnGoodsInfoFunction, "field 'btnGoodsInfoFunction'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing each field drops the activity's references to its views, so any code touching these
    // fields after unbind gets a NullPointerException.
    target.txtGoodrInfoName = null;
    target.tvGrabGoodsInfo = null;
    target.txtGoodrInfoCategory = null;
    target.txtGoodrInfoVehicle = null;
    target.txtGoodrInfoSendTime = null;
    target.txtGoodrInfoDistance = null;
    target.txtGoodrInfoSendAddress = null;
    target.txtGoodrInfoEndAddress = null;
    target.txtGoodrInfoSendPhone = null;
    target.ibtnGoodsSendPhone = null;
    target.cvHeadImage = null;
    target.tvGoodrSendName = null;
    target.btnGoodsInfoFunction = null;
  }
}

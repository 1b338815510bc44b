/*
 * Binds the order-detail screen's views into the activity's fields and clears them again on
 * unbind. bind calls the parent binder first, so the shared header views are set before these 11
 * fields. Each view is looked up as required, so binding fails if the layout lacks any of these
 * ids. unbind also delegates to the parent before nulling the fields.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiOrderInfoActivity$$ViewBinder<T extends UiOrderInfoActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnOkOrder, "field 'btnOkOrder'");
    target.btnOkOrder = finder.castView(view, R.id.btnOkOrder, "field 'btnOkOrder'");
    view = finder.findRequiredView(source, R.id.btnCancelOrder, "field 'btnCancelOrder'");
    target.btnCancelOrder = finder.castView(view, R.id.btnCancelOrder, "field 'btnCancelOrder'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoName, "field 'txtGoodrInfoName'");
    target.txtGoodrInfoName = finder.castView(view, R.id.txtGoodrInfoName, "field 'txtGoodrInfoName'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoCategory, "field 'txtGoodrInfoCategory'");
    target.txtGoodrInfoCategory = finder.castView(view, R.id.txtGoodrInfoCategory, "field 'txtGoodrInfoCategory'");
    // The field txtGoodrInfoVehicle is bound to the id tvGrabGoodsVehicle, not to a txtGoodrInfo
    // id. The quoted text names the field, so binding errors report the field name rather than the
    // id.
    view = finder.findRequiredView(source, R.id.tvGrabGoodsVehicle, "field 'txtGoodrInfoVehicle'");
    target.txtGoodrInfoVehicle = finder.castView(view, R.id.tvGrabGoodsVehicle, "field 'txtGoodrInfoVehicle'");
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
    view = finder.findRequiredView(source, R.id.ibtnPhone, "field 'ibtnPhone'");
    target.ibtnPhone = finder.castView(view, R.id.ibtnPhone, "field 'ibtnPhone'");
  }

  /**
   * Nulling every field bound in bind leaves the activity holding no references to these views
   * after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnOkOrder = null;
    target.btnCancelOrder = null;
    target.txtGoodrInfoName = null;
    target.txtGoodrInfoCategory = null;
    target.txtGoodrInfoVehicle = null;
    target.txtGoodrInfoSendTime = null;
    target.txtGoodrInfoDistance = null;
    target.txtGoodrInfoSendAddress = null;
    target.txtGoodrInfoEndAddress = null;
    target.txtGoodrInfoSendPhone = null;
    target.ibtnPhone = null;
  }
}

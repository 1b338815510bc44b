/*
 * Attaches the goods detail screen's eight text views and its phone icon to the activity's fields
 * once the parent binder has handled the inherited header views, and clears the same nine fields
 * on unbind. Because findRequiredView is used, a layout missing any of these ids fails during bind
 * with the quoted field name in the message rather than leaving a null field.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiGoodsHallInfoActivity$$ViewBinder<T extends UiGoodsHallInfoActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind fills the inherited header fields first; this screen's own fields follow in
    // declaration order.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.txtGoodrInfoName, "field 'txtGoodrInfoName'");
    target.txtGoodrInfoName = finder.castView(view, R.id.txtGoodrInfoName, "field 'txtGoodrInfoName'");
    view = finder.findRequiredView(source, R.id.txtGoodrInfoCategory, "field 'txtGoodrInfoCategory'");
    target.txtGoodrInfoCategory = finder.castView(view, R.id.txtGoodrInfoCategory, "field 'txtGoodrInfoCategory'");
    // The vehicle field binds to tvGrabGoodsVehicle rather than a txtGoodrInfo id, so the layout
    // must provide that id under that name.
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
    // ibtnPhone is an ImageView that the activity uses as its dial button.
    view = finder.findRequiredView(source, R.id.ibtnPhone, "field 'ibtnPhone'");
    target.ibtnPhone = finder.castView(view, R.id.ibtnPhone, "field 'ibtnPhone'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, then this screen's nine.
    super.unbind(target);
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

/*
 * Attaches the vehicle posting form's six view fields to the views in its layout, and detaches
 * them again. bind fills the parent binder's header fields first, then looks up and type-casts
 * each id from source. unbind lets the parent clear its fields and nulls the same six.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiPostVehicleActivity$$ViewBinder<T extends com.bx.hmm.vehicle.ui.UiPostVehicleActivity> extends com.bx.hmm.vehicle.ui.UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail with the quoted field name, and castView checks the
    // view against the field's type, so each id must exist with a matching widget.
    view = finder.findRequiredView(source, R.id.tvSendVehicleDate, "field 'tvSendVehicleDate'");
    target.tvSendVehicleDate = finder.castView(view, R.id.tvSendVehicleDate, "field 'tvSendVehicleDate'");
    view = finder.findRequiredView(source, R.id.tvSendAddress, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tvSendAddress, "field 'tvSendAddress'");
    view = finder.findRequiredView(source, R.id.tvEndAddress, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.tvEndAddress, "field 'tvEndAddress'");
    view = finder.findRequiredView(source, R.id.etVehicleDemand, "field 'etVehicleDemand'");
    target.etVehicleDemand = finder.castView(view, R.id.etVehicleDemand, "field 'etVehicleDemand'");
    view = finder.findRequiredView(source, R.id.etVehiclePrice, "field 'etVehiclePrice'");
    target.etVehiclePrice = finder.castView(view, R.id.etVehiclePrice, "field 'etVehiclePrice'");
    view = finder.findRequiredView(source, R.id.btnPostVehicle, "field 'btnPostVehicle'");
    target.btnPostVehicle = finder.castView(view, R.id.btnPostVehicle, "field 'btnPostVehicle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields stops the activity from holding the views once it is unbound.
    target.tvSendVehicleDate = null;
    target.tvSendAddress = null;
    target.tvEndAddress = null;
    target.etVehicleDemand = null;
    target.etVehiclePrice = null;
    target.btnPostVehicle = null;
  }
}

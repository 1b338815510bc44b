/*
 * Attaches the POI search screen's nine view fields to the views in its layout, and detaches them
 * again. bind first lets the parent binder fill the inherited header fields. It then looks up each
 * id in source and casts the view to the field's declared type. unbind lets the parent clear its
 * fields and then nulls the same nine.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiPoiSearchActivity$$ViewBinder<T extends com.bx.hmm.vehicle.ui.UiPoiSearchActivity> extends com.bx.hmm.vehicle.ui.UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with a message naming the quoted field when the id is missing from
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.rlInfo, "field 'rlInfo'");
    // castView checks the found view against the field's type, so a layout widget of another class
    // fails here rather than at first use.
    target.rlInfo = finder.castView(view, R.id.rlInfo, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iviewPhone, "field 'iviewPhone'");
    target.iviewPhone = finder.castView(view, R.id.iviewPhone, "field 'iviewPhone'");
    view = finder.findRequiredView(source, R.id.btnMapRefresh, "field 'btnMapRefresh'");
    target.btnMapRefresh = finder.castView(view, R.id.btnMapRefresh, "field 'btnMapRefresh'");
    view = finder.findRequiredView(source, R.id.btnMapLocation, "field 'btnMapLocation'");
    target.btnMapLocation = finder.castView(view, R.id.btnMapLocation, "field 'btnMapLocation'");
    view = finder.findRequiredView(source, R.id.btnZoomIn, "field 'btnZoomIn'");
    target.btnZoomIn = finder.castView(view, R.id.btnZoomIn, "field 'btnZoomIn'");
    view = finder.findRequiredView(source, R.id.btnZoomOut, "field 'btnZoomOut'");
    target.btnZoomOut = finder.castView(view, R.id.btnZoomOut, "field 'btnZoomOut'");
    view = finder.findRequiredView(source, R.id.viewMap, "field 'viewMap'");
    target.viewMap = finder.castView(view, R.id.viewMap, "field 'viewMap'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the layout views once it is unbound.
    target.rlInfo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.iviewPhone = null;
    target.btnMapRefresh = null;
    target.btnMapLocation = null;
    target.btnZoomIn = null;
    target.btnZoomOut = null;
    target.viewMap = null;
  }
}

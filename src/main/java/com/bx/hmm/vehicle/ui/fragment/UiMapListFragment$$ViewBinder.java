/*
 * Butter Knife binder for UiMapListFragment: bind looks up the map view and four buttons by id in
 * the inflated view and assigns them to the fragment's fields, and unbind sets those fields back
 * to null.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.bx.hmm.vehicle.R;

public class UiMapListFragment$$ViewBinder<T extends com.bx.hmm.vehicle.ui.fragment.UiMapListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the layout, Butter Knife raises an error
   * whose message includes the quoted field description, so every id must exist in the layout
   * passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btnMapRefresh, "field 'btnMapRefresh'");
    target.btnMapRefresh = finder.castView(view, R.id.btnMapRefresh, "field 'btnMapRefresh'");
    view = finder.findRequiredView(source, R.id.btnMapLocation, "field 'btnMapLocation'");
    target.btnMapLocation = finder.castView(view, R.id.btnMapLocation, "field 'btnMapLocation'");
    view = finder.findRequiredView(source, R.id.btnZoomIn, "field 'btnZoomIn'");
    target.btnZoomIn = finder.castView(view, R.id.btnZoomIn, "field 'btnZoomIn'");
    view = finder.findRequiredView(source, R.id.btnZoomOut, "field 'btnZoomOut'");
    target.btnZoomOut = finder.castView(view, R.id.btnZoomOut, "field 'btnZoomOut'");
  }

  /**
   * unbind only nulls the bound fields; the map's own lifecycle is handled in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.btnMapRefresh = null;
    target.btnMapLocation = null;
    target.btnZoomIn = null;
    target.btnZoomOut = null;
  }
}

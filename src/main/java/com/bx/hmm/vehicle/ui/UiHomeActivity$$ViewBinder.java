/*
 * Connects the home screen's seven view fields to their layout views and clears them again. bind
 * looks up each required view by id in the source through the finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same seven fields back to null, so
 * bind has to run before the target touches any of them.
 */
package com.bx.hmm.vehicle.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

@SuppressWarnings("ALL")
public class UiHomeActivity$$ViewBinder<T extends UiHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a quoted description of the field, so a failure to find or cast the view
    // can name the field it was meant for.
    view = finder.findRequiredView(source, R.id.rlFindGoods, "field 'rlFindGoods'");
    target.rlFindGoods = finder.castView(view, R.id.rlFindGoods, "field 'rlFindGoods'");
    view = finder.findRequiredView(source, R.id.rlInfo, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rlInfo, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.rlMyCenter, "field 'rlMyCenter'");
    target.rlMyCenter = finder.castView(view, R.id.rlMyCenter, "field 'rlMyCenter'");
    view = finder.findRequiredView(source, R.id.rlMyOrder, "field 'rlMyOrder'");
    target.rlMyOrder = finder.castView(view, R.id.rlMyOrder, "field 'rlMyOrder'");
    view = finder.findRequiredView(source, R.id.rlPostMessage, "field 'rlPostMessage'");
    target.rlPostMessage = finder.castView(view, R.id.rlPostMessage, "field 'rlPostMessage'");
    view = finder.findRequiredView(source, R.id.vpAdvertising, "field 'vpAdvertising'");
    target.vpAdvertising = finder.castView(view, R.id.vpAdvertising, "field 'vpAdvertising'");
    view = finder.findRequiredView(source, R.id.rgAdvertising, "field 'rgAdvertising'");
    target.rgAdvertising = finder.castView(view, R.id.rgAdvertising, "field 'rgAdvertising'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the target stops holding references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.rlFindGoods = null;
    target.rlInfo = null;
    target.rlMyCenter = null;
    target.rlMyOrder = null;
    target.rlPostMessage = null;
    target.vpAdvertising = null;
    target.rgAdvertising = null;
  }
}

/*
 * Binds the guide screen's pager, radio group and skip image from the inflated view tree into the
 * activity's fields, and clears them again on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiGuideActivity$$ViewBinder<T extends UiGuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast using the same id. The quoted field name is used to
   * describe the field in any error raised for a missing view or a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpGuide, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vpGuide, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rgGuide, "field 'rgGuide'");
    target.rgGuide = finder.castView(view, R.id.rgGuide, "field 'rgGuide'");
    view = finder.findRequiredView(source, R.id.btnSkip, "field 'btnSkip'");
    target.btnSkip = finder.castView(view, R.id.btnSkip, "field 'btnSkip'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rgGuide = null;
    target.btnSkip = null;
  }
}

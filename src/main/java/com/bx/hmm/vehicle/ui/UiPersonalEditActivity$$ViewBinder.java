/*
 * Binds the label and input views of the single-field edit screen into the activity, after the
 * parent binder sets up the header. Both lookups are required, and unbind nulls both fields after
 * delegating to the parent.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiPersonalEditActivity$$ViewBinder<T extends UiPersonalEditActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvPersonalLable, "field 'tvPersonalLable'");
    target.tvPersonalLable = finder.castView(view, R.id.tvPersonalLable, "field 'tvPersonalLable'");
    view = finder.findRequiredView(source, R.id.etPersonalValue, "field 'etPersonalValue'");
    target.etPersonalValue = finder.castView(view, R.id.etPersonalValue, "field 'etPersonalValue'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvPersonalLable = null;
    target.etPersonalValue = null;
  }
}

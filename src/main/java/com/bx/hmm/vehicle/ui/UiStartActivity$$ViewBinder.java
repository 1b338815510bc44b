/*
 * ButterKnife binder for UiStartActivity. bind looks up the required ivStartImage view in the
 * source, casts it and stores it in the activity's field. unbind nulls that field so the activity
 * stops referencing the view.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiStartActivity$$ViewBinder<T extends UiStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivStartImage, "field 'ivStartImage'");
    target.ivStartImage = finder.castView(view, R.id.ivStartImage, "field 'ivStartImage'");
  }

  @Override public void unbind(T target) {
    target.ivStartImage = null;
  }
}

/*
 * Binds the title bar's back image, title text and function button into the header activity's
 * fields, and clears them on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiHeadBaseActivity$$ViewBinder<T extends UiHeadBaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast with the same id. The quoted field name is used to
   * describe the field in the error raised if the view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnFunction, "field 'btnFunction'");
    target.btnFunction = finder.castView(view, R.id.btnFunction, "field 'btnFunction'");
  }

  /**
   * Nulls the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnFunction = null;
  }
}

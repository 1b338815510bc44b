/*
 * Connects the order-comment screen's rating bar, comment field and confirm button to
 * UiOrderCommentActivity. The parent binder runs first, so inherited header fields are set before
 * these three.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiOrderCommentActivity$$ViewBinder <T extends com.bx.hmm.vehicle.ui.UiOrderCommentActivity> extends com.bx.hmm.vehicle.ui.UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.btnOrderSuccess, "field 'btnOrderSuccess'");
    target.btnOrderSuccess = finder.castView(view, R.id.btnOrderSuccess, "field 'btnOrderSuccess'");
  }

  /**
   * The parent unbind runs first, then the three fields are nulled so the activity no longer holds
   * these views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ratingBar = null;
    target.etContent = null;
    target.btnOrderSuccess = null;
  }
}

/*
 * Extends the header binder so that the title views are bound and released before the web view.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

/**
 * Binds the web view after the base class has bound the title views.
 */
public class UiWebPageActivity$$ViewBinder<T extends UiWebPageActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the base class's fields before this class's own, following the
    // class hierarchy.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    // Release mirrors bind: the base fields are cleared first, then webView.
    super.unbind(target);
    target.webView = null;
  }
}

package com.bx.hmm.vehicle.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

/**
 * Used for every order fragment, which have no binder of their own; ui_order must contain
 * rlNoOrder.
 */
public class UiBaseOrderFragment$$ViewBinder<T extends UiBaseOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if rlNoOrder is absent from the bound view.
    view = finder.findRequiredView(source, R.id.rlNoOrder, "field 'rlNoOrder'");
    target.rlNoOrder = finder.castView(view, R.id.rlNoOrder, "field 'rlNoOrder'");
  }

  @Override public void unbind(T target) {
    // Cleared on unbind, so invisibleHintView must not run after the view is destroyed.
    target.rlNoOrder = null;
  }
}

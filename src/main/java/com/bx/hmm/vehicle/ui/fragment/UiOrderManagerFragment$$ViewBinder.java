/*
 * Connects a UiOrderManagerFragment to its layout. bind finds the pager and the three tab radio
 * buttons by id, casts each to its field's type and stores it, and throws if the layout lacks one.
 * unbind sets the same four fields back to null.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.view.HmmViewPager;

public class UiOrderManagerFragment$$ViewBinder<T extends UiOrderManagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The fragment's fields stay null until this runs, so it has to come before any use of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hvpOrderManager, "field 'hvpOrderManager'");
    target.hvpOrderManager = finder.castView(view, R.id.hvpOrderManager, "field 'hvpOrderManager'");
    view = finder.findRequiredView(source, R.id.rbtnGoodsOrder, "field 'rbtnGoodsOrder'");
    target.rbtnGoodsOrder = finder.castView(view, R.id.rbtnGoodsOrder, "field 'rbtnGoodsOrder'");
    view = finder.findRequiredView(source, R.id.rbtnOnOrder, "field 'rbtnOnOrder'");
    target.rbtnOnOrder = finder.castView(view, R.id.rbtnOnOrder, "field 'rbtnOnOrder'");
    view = finder.findRequiredView(source, R.id.rbtnHistoryOrder, "field 'rbtnHistoryOrder'");
    target.rbtnHistoryOrder = finder.castView(view, R.id.rbtnHistoryOrder, "field 'rbtnHistoryOrder'");
  }

  @Override public void unbind(T target) {
    target.hvpOrderManager = null;
    target.rbtnGoodsOrder = null;
    target.rbtnOnOrder = null;
    target.rbtnHistoryOrder = null;
  }
}

/*
 * Looks up the required viewNoOwner layout in the given source when the fragment's view is bound,
 * stores it in the fragment's field, and sets that field back to null on unbind.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiDataListFragment$$ViewBinder<T extends UiDataListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewNoOwner, "field 'viewNoOwner'");
    target.viewNoOwner = finder.castView(view, R.id.viewNoOwner, "field 'viewNoOwner'");
  }

  @Override public void unbind(T target) {
    target.viewNoOwner = null;
  }
}

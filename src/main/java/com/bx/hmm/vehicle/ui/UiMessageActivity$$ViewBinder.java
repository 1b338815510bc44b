/*
 * Adds the message screen's hint layout to the header views bound by the parent binder. bind and
 * unbind call the parent first, then set or clear rlMessage.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiMessageActivity$$ViewBinder<T extends UiMessageActivity> extends UiHeadBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rlMessage, "field 'rlMessage'");
    target.rlMessage = finder.castView(view, R.id.rlMessage, "field 'rlMessage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlMessage = null;
  }
}

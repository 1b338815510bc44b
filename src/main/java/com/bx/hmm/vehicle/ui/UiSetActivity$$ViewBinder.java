/*
 * Binds the settings screen's exit button, find-mode toggle and the update and password rows to
 * UiSetActivity's fields after the parent binder runs, and nulls them again on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

@SuppressWarnings("ALL")
public class UiSetActivity$$ViewBinder<T extends UiSetActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every lookup is required, so the layout must keep all four ids or bind fails.
    view = finder.findRequiredView(source, R.id.btnExitSystem, "field 'btnExitSystem'");
    target.btnExitSystem = finder.castView(view, R.id.btnExitSystem, "field 'btnExitSystem'");
    view = finder.findRequiredView(source, R.id.tglFindModel, "field 'tglFindModel'");
    target.tglFindModel = finder.castView(view, R.id.tglFindModel, "field 'tglFindModel'");
    view = finder.findRequiredView(source, R.id.rlCheckUpdata, "field 'rlCheckUpdata'");
    target.rlCheckUpdata = finder.castView(view, R.id.rlCheckUpdata, "field 'rlCheckUpdata'");
    view = finder.findRequiredView(source, R.id.rlMifPassword, "field 'rlMifPassword'");
    target.rlMifPassword = finder.castView(view, R.id.rlMifPassword, "field 'rlMifPassword'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.btnExitSystem = null;
    target.tglFindModel = null;
    target.rlCheckUpdata = null;
    target.rlMifPassword = null;
  }
}

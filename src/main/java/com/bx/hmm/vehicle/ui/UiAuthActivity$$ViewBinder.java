/*
 * Binds the three views of the authentication screen onto UiAuthActivity's fields, after the base
 * binder has bound its own, and clears them again on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiAuthActivity$$ViewBinder<T extends com.bx.hmm.vehicle.ui.UiAuthActivity> extends com.bx.hmm.vehicle.ui.UiHeadFragmentBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not of the field's type, so dropping or retyping a view in the layout fails here at
    // bind time.
    view = finder.findRequiredView(source, R.id.rbtnOwner, "field 'rbtnOwner'");
    target.rbtnOwner = finder.castView(view, R.id.rbtnOwner, "field 'rbtnOwner'");
    view = finder.findRequiredView(source, R.id.rbtnVehicle, "field 'rbtnVehicle'");
    target.rbtnVehicle = finder.castView(view, R.id.rbtnVehicle, "field 'rbtnVehicle'");
    view = finder.findRequiredView(source, R.id.hvpAuth, "field 'hvpAuth'");
    target.hvpAuth = finder.castView(view, R.id.hvpAuth, "field 'hvpAuth'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.rbtnOwner = null;
    target.rbtnVehicle = null;
    target.hvpAuth = null;
  }
}

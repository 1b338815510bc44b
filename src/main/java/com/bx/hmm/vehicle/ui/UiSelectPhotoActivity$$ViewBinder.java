/*
 * Connects the photo-choice screen's buttons to their fields on bind and clears them on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

/**
 * Binds the three choice buttons; ui_select_photo must contain all of them.
 */
public class UiSelectPhotoActivity$$ViewBinder<T extends UiSelectPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto'");
    target.btnTakePhoto = finder.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'");
    view = finder.findRequiredView(source, R.id.btn_pick_photo, "field 'btnPickPhoto'");
    target.btnPickPhoto = finder.castView(view, R.id.btn_pick_photo, "field 'btnPickPhoto'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields on unbind drops the references to the old views.
    target.btnTakePhoto = null;
    target.btnPickPhoto = null;
    target.btnCancel = null;
  }
}

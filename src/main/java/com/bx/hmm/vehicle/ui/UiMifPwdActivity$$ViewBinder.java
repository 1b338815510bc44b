/*
 * Binds the password-change screen's three input fields and its submit button on top of the header
 * views from the parent binder. bind calls the parent first, then looks up each required id and
 * casts the view to the field's type. unbind clears the parent's fields first and then these four.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiMifPwdActivity$$ViewBinder<T extends UiMifPwdActivity> extends UiHeadBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvSourcePwd, "field 'tvSourcePwd'");
    target.tvSourcePwd = finder.castView(view, R.id.tvSourcePwd, "field 'tvSourcePwd'");
    view = finder.findRequiredView(source, R.id.tvNewPwd, "field 'tvNewPwd'");
    target.tvNewPwd = finder.castView(view, R.id.tvNewPwd, "field 'tvNewPwd'");
    view = finder.findRequiredView(source, R.id.tvNewOkPwd, "field 'tvNewOkPwd'");
    target.tvNewOkPwd = finder.castView(view, R.id.tvNewOkPwd, "field 'tvNewOkPwd'");
    view = finder.findRequiredView(source, R.id.btnMifPwd, "field 'btnMifPwd'");
    target.btnMifPwd = finder.castView(view, R.id.btnMifPwd, "field 'btnMifPwd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvSourcePwd = null;
    target.tvNewPwd = null;
    target.tvNewOkPwd = null;
    target.btnMifPwd = null;
  }
}

/*
 * Binds the login screen's five views into the activity's fields after the parent binder has bound
 * the header views, and clears them on unbind. The field names differ from the layout ids
 * (etUserName comes from etLoginUserName, etPassword from etLoginPassword, btnSubmit from
 * btnLoginSubmit), so renaming an id means updating both the binder and the @Bind annotation.
 * findRequiredView throws if an id is missing.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiLoginActivity$$ViewBinder<T extends UiLoginActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etLoginUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etLoginUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etLoginPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etLoginPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnLoginSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnLoginSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.btnForget, "field 'btnForget'");
    target.btnForget = finder.castView(view, R.id.btnForget, "field 'btnForget'");
  }

  @Override public void unbind(T target) {
    // The parent unbind runs first and clears the header fields; the fields below are the ones
    // this binder set.
    super.unbind(target);

    target.etUserName = null;
    target.etPassword = null;
    target.btnSubmit = null;
    target.btnRegister = null;
    target.btnForget = null;
  }
}

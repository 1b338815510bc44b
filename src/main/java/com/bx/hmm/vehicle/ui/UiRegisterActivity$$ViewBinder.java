/*
 * Binds the register screen's seven widgets to the UiRegisterActivity fields of the same names,
 * after the parent binder has bound its own views, and clears them again on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

@SuppressWarnings("ALL")
public class UiRegisterActivity$$ViewBinder<T extends UiRegisterActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted field text is used in
    // that error; castView then casts the view to the declared type of the field.
    view = finder.findRequiredView(source, R.id.etRegisterUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etRegisterUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etRegisterPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etRegisterPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnRegisterSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnRegisterSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.etRegisterAuthCode, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.etRegisterAuthCode, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.etInviterPhone, "field 'etInviterPhone'");
    target.etInviterPhone = finder.castView(view, R.id.etInviterPhone, "field 'etInviterPhone'");
    // The id reads AutoCode while the field is btnAuthCode, and both must stay matched with the
    // @Bind on that field.
    view = finder.findRequiredView(source, R.id.btnRegisterAutoCode, "field 'btnAuthCode'");
    target.btnAuthCode = finder.castView(view, R.id.btnRegisterAutoCode, "field 'btnAuthCode'");
    view = finder.findRequiredView(source, R.id.tvXieYi, "field 'tvXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tvXieYi, "field 'tvXieYi'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // The parent clears its own fields first; this list must name the same seven fields as bind so
    // that no view is still held after unbind.
    target.etUserName = null;
    target.etPassword = null;
    target.btnSubmit = null;
    target.etAuthCode = null;
    target.etInviterPhone = null;
    target.btnAuthCode = null;
    target.tvXieYi = null;
  }
}

/*
 * Attaches the password-reset screen's three inputs (user name, new password, code) and its two
 * buttons (code request, submit) to the activity's fields, and clears those same five fields on
 * unbind. The parent binder runs first in both directions so the inherited header views are
 * handled too. Because findRequiredView is used, a layout missing one of these ids makes bind fail
 * with the quoted field name in the message instead of leaving a null field for later.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiForgotPwdActivity$$ViewBinder<T extends UiForgotPwdActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.etForgetUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etForgetUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etNewPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etForgetAuthCode, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.etForgetAuthCode, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.btnForgetAuthCode, "field 'btnAuthCode'");
    target.btnAuthCode = finder.castView(view, R.id.btnForgetAuthCode, "field 'btnAuthCode'");
    view = finder.findRequiredView(source, R.id.btnForgetSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnForgetSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    // The parent's header fields are cleared before this screen's own, so no bound view outlives
    // the activity.
    super.unbind(target);
    target.etUserName = null;
    target.etPassword = null;
    target.etAuthCode = null;
    target.btnAuthCode = null;
    target.btnSubmit = null;
  }
}

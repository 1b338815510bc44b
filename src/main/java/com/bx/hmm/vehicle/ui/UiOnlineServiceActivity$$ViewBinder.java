/*
 * Wires the online-service screen's list, message field and submit button into
 * UiOnlineServiceActivity after the parent binder has set its fields, and clears the same three on
 * unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiOnlineServiceActivity$$ViewBinder <T extends com.bx.hmm.vehicle.ui.UiOnlineServiceActivity> extends com.bx.hmm.vehicle.ui.UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each view is looked up by id and must be present; the quoted text names the field in the
    // failure message when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.ivServiceList, "field 'serviceList'");
    target.serviceList = finder.castView(view, R.id.ivServiceList, "field 'serviceList'");
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.etMessage, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.serviceList = null;
    target.etMessage = null;
    target.btnSubmit = null;
  }
}

/*
 * Binds the contact list and the letter side bar of the contact picker onto UiContactsActivity's
 * fields, after the base header binder has run, and nulls them on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bx.hmm.utility.view.SideBarView;
import com.bx.hmm.vehicle.R;

public class UiContactsActivity$$ViewBinder<T extends com.bx.hmm.vehicle.ui.UiContactsActivity> extends com.bx.hmm.vehicle.ui.UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lviewContacts, "field 'lviewContacts'");
    target.lviewContacts = (ListView) finder.castView(view, R.id.lviewContacts, "field 'lviewContacts'");
    // The sbview id is bound to the field named barView; findRequiredView throws if the id is
    // absent, and castView fails if the view is not a SideBarView.
    view = finder.findRequiredView(source, R.id.sbview, "field 'barView'");
    target.barView = (SideBarView) finder.castView(view, R.id.sbview, "field 'barView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.lviewContacts = null;
    target.barView = null;
  }
}

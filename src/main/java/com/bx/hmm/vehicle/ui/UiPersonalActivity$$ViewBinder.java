/*
 * Connects the twenty-five view fields of a UiPersonalActivity to views in its layout, and later
 * clears them. bind first lets the base binder fill its own fields. It then looks up each id,
 * casts the view to the field's declared type and stores it. unbind runs the base cleanup and then
 * sets the same fields back to null. bind must run before any code reads these fields, because
 * they start out null.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

// Generated code from Butter Knife. Do not modify!
public class UiPersonalActivity$$ViewBinder<T extends com.bx.hmm.vehicle.ui.UiPersonalActivity> extends com.bx.hmm.vehicle.ui.UiHeadBaseActivity$$ViewBinder<T> {
  /**
   * source is the object whose view tree is searched (for an activity, the activity itself), and
   * finder is the strategy that searches it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are set before this subclass's own
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so every id below must exist in the layout. The field name can differ from the id,
    // as here where tvLevel comes from tvPersonalLevel.
    view = finder.findRequiredView(source, R.id.tvPersonalLevel, "field 'tvLevel'");
    // castView converts the view to the field's declared type, here TextView, and fails with the
    // same description if the view is of another type.
    target.tvLevel = finder.castView(view, R.id.tvPersonalLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tvPersonalIntegral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tvPersonalIntegral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tvPersonalName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvPersonalName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btnMifUserName, "field 'btnUserName'");
    target.btnUserName = finder.castView(view, R.id.btnMifUserName, "field 'btnUserName'");
    view = finder.findRequiredView(source, R.id.btnMifEmail, "field 'btnEmail'");
    target.btnEmail = finder.castView(view, R.id.btnMifEmail, "field 'btnEmail'");
    view = finder.findRequiredView(source, R.id.btnMifAddress, "field 'btnAddress'");
    target.btnAddress = finder.castView(view, R.id.btnMifAddress, "field 'btnAddress'");
    view = finder.findRequiredView(source, R.id.btnMyPhone, "field 'btnMyPhone'");
    target.btnMyPhone = finder.castView(view, R.id.btnMyPhone, "field 'btnMyPhone'");
    view = finder.findRequiredView(source, R.id.btnMifSex, "field 'btnSex'");
    target.btnSex = finder.castView(view, R.id.btnMifSex, "field 'btnSex'");
    view = finder.findRequiredView(source, R.id.btnMifAge, "field 'btnAge'");
    target.btnAge = finder.castView(view, R.id.btnMifAge, "field 'btnAge'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvPersonalPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPersonalPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvPersonalEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvPersonalEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvPersonalAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvPersonalAddress, "field 'tvAddress'");
    // civPersonal is cast to the custom CircleImageView, so the layout must use that class for
    // this id.
    view = finder.findRequiredView(source, R.id.civPersonal, "field 'civPersonal'");
    target.civPersonal = finder.castView(view, R.id.civPersonal, "field 'civPersonal'");
    view = finder.findRequiredView(source, R.id.btnLpn, "field 'btnLpn'");
    target.btnLpn = finder.castView(view, R.id.btnLpn, "field 'btnLpn'");
    view = finder.findRequiredView(source, R.id.tvLpn, "field 'tvLpn'");
    target.tvLpn = finder.castView(view, R.id.tvLpn, "field 'tvLpn'");
    view = finder.findRequiredView(source, R.id.btnVTime, "field 'btnVTime'");
    target.btnVTime = finder.castView(view, R.id.btnVTime, "field 'btnVTime'");
    view = finder.findRequiredView(source, R.id.tvVTime, "field 'tvVTime'");
    target.tvVTime = finder.castView(view, R.id.tvVTime, "field 'tvVTime'");
    view = finder.findRequiredView(source, R.id.btnVC, "field 'btnVC'");
    target.btnVC = finder.castView(view, R.id.btnVC, "field 'btnVC'");
    view = finder.findRequiredView(source, R.id.tvVC, "field 'tvVC'");
    target.tvVC = finder.castView(view, R.id.tvVC, "field 'tvVC'");
    view = finder.findRequiredView(source, R.id.btnVL, "field 'btnVL'");
    target.btnVL = finder.castView(view, R.id.btnVL, "field 'btnVL'");
    view = finder.findRequiredView(source, R.id.tvVL, "field 'tvVL'");
    target.tvVL = finder.castView(view, R.id.tvVL, "field 'tvVL'");
    view = finder.findRequiredView(source, R.id.btnVW, "field 'btnVW'");
    target.btnVW = finder.castView(view, R.id.btnVW, "field 'btnVW'");
    view = finder.findRequiredView(source, R.id.tvVW, "field 'tvVW'");
    target.tvVW = finder.castView(view, R.id.tvVW, "field 'tvVW'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every bound field after the base cleanup drops the activity's references to the old
    // view tree, and any later access to these fields sees null.
    target.tvLevel = null;
    target.tvIntegral = null;
    target.tvName = null;
    target.btnUserName = null;
    target.btnEmail = null;
    target.btnAddress = null;
    target.btnMyPhone = null;
    target.btnSex = null;
    target.btnAge = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.civPersonal = null;
    target.btnLpn = null;
    target.tvLpn = null;
    target.btnVTime = null;
    target.tvVTime = null;
    target.btnVC = null;
    target.tvVC = null;
    target.btnVL = null;
    target.tvVL = null;
    target.btnVW = null;
    target.tvVW = null;
  }
}

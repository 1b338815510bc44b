/*
 * Connects a UiMyCenterFragment to the views of its inflated layout. bind finds each of the eight
 * views by id, casts it to the type of the matching field and stores it in the fragment. unbind
 * later sets the same eight fields to null, so the fragment no longer holds those views. bind has
 * to run before the fragment reads any of these fields.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.view.CircleImageView;

public class UiMyCenterFragment$$ViewBinder<T extends UiMyCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when the layout lacks that id. A layout
   * missing one of these views therefore stops binding at that view instead of quietly leaving its
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnMyCertifications, "field 'btnMyCertifications'");
    target.btnMyCertifications = finder.castView(view, R.id.btnMyCertifications, "field 'btnMyCertifications'");
    view = finder.findRequiredView(source, R.id.btnMyMessage, "field 'btnMyMessage'");
    target.btnMyMessage = finder.castView(view, R.id.btnMyMessage, "field 'btnMyMessage'");
    view = finder.findRequiredView(source, R.id.btnOnlineService, "field 'btnOnlineService'");
    target.btnOnlineService = finder.castView(view, R.id.btnOnlineService, "field 'btnOnlineService'");
    view = finder.findRequiredView(source, R.id.btnCommunity, "field 'btnCommunity'");
    target.btnCommunity = finder.castView(view, R.id.btnCommunity, "field 'btnCommunity'");
    view = finder.findRequiredView(source, R.id.btnPostVehicle, "field 'btnPostVehicle'");
    target.btnPostVehicle = finder.castView(view, R.id.btnPostVehicle, "field 'btnPostVehicle'");
    view = finder.findRequiredView(source, R.id.btnSet, "field 'btnSet'");
    target.btnSet = finder.castView(view, R.id.btnSet, "field 'btnSet'");
    view = finder.findRequiredView(source, R.id.btnInvite, "field 'btnInvite'");
    target.btnInvite = finder.castView(view, R.id.btnInvite, "field 'btnInvite'");
    view = finder.findRequiredView(source, R.id.civHead, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civHead, "field 'civHead'");
  }

  /**
   * Clears exactly the eight fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnMyCertifications = null;
    target.btnMyMessage = null;
    target.btnOnlineService = null;
    target.btnCommunity = null;
    target.btnPostVehicle = null;
    target.btnSet = null;
    target.btnInvite = null;
    target.civHead = null;
  }
}

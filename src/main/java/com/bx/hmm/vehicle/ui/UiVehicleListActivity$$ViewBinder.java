/*
 * Binds UiVehicleListActivity's views. The parent binder first fills the inherited fields. Then
 * rlNoVehicle, the pull-to-refresh list (resource pull_refresh_list, field listView) and btnPost
 * are looked up as required views and cast into the activity. unbind clears the parent's fields
 * first, then nulls these three.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UiVehicleListActivity$$ViewBinder<T extends UiVehicleListActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the inherited fields before this class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rlNoVehicle, "field 'rlNoVehicle'");
    target.rlNoVehicle = finder.castView(view, R.id.rlNoVehicle, "field 'rlNoVehicle'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.pull_refresh_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btnPost, "field 'btnPost'");
    target.btnPost = finder.castView(view, R.id.btnPost, "field 'btnPost'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlNoVehicle = null;
    target.listView = null;
    target.btnPost = null;
  }
}

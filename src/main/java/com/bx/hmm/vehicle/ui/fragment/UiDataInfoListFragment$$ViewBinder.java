/*
 * Connects a UiDataInfoListFragment to the views in its inflated layout by id and clears those
 * references again. bind() looks up each id in the source, casts it to the type of the matching
 * field and assigns it. unbind() nulls each of the eight fields so the fragment stops holding the
 * views.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.view.ColumnHorizontalScrollView;

public class UiDataInfoListFragment$$ViewBinder<T extends UiDataInfoListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView throws when an id is absent, so the layout must contain all
   * eight ids or binding fails at once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    target.mRadioGroup_content = finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    view = finder.findRequiredView(source, R.id.rl_column, "field 'rl_column'");
    target.rl_column = finder.castView(view, R.id.rl_column, "field 'rl_column'");
    // The rlInfo id feeds the viewNoOwner field, so the id and the field name differ here on
    // purpose; the label string names the field.
    view = finder.findRequiredView(source, R.id.rlInfo, "field 'viewNoOwner'");
    target.viewNoOwner = finder.castView(view, R.id.rlInfo, "field 'viewNoOwner'");
    view = finder.findRequiredView(source, R.id.shade_left, "field 'shade_left'");
    target.shade_left = finder.castView(view, R.id.shade_left, "field 'shade_left'");
    view = finder.findRequiredView(source, R.id.shade_right, "field 'shade_right'");
    target.shade_right = finder.castView(view, R.id.shade_right, "field 'shade_right'");
    view = finder.findRequiredView(source, R.id.btnUpdata, "field 'btnUpdata'");
    target.btnUpdata = finder.castView(view, R.id.btnUpdata, "field 'btnUpdata'");
    view = finder.findRequiredView(source, R.id.pBarUpdata, "field 'pBarUpdata'");
    target.pBarUpdata = finder.castView(view, R.id.pBarUpdata, "field 'pBarUpdata'");
  }

  /**
   * Must clear the same fields that bind() sets; a field added there and left out here keeps its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.mColumnHorizontalScrollView = null;
    target.mRadioGroup_content = null;
    target.rl_column = null;
    target.viewNoOwner = null;
    target.shade_left = null;
    target.shade_right = null;
    target.btnUpdata = null;
    target.pBarUpdata = null;
  }
}

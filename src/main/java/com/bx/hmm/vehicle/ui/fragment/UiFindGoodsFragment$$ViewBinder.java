/*
 * Copies eight views of the find-goods layout into the fragment's fields, each looked up by id and
 * cast to its field's type, and nulls the same eight fields on unbind so the fragment drops its
 * references to a destroyed view. The quoted strings name the field for each lookup.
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
import com.bx.hmm.vehicle.view.HmmViewPager;

public class UiFindGoodsFragment$$ViewBinder<T extends UiFindGoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is ButterKnife's required lookup, so a layout lacking any of these ids fails
   * here instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // hmmViewPager is bound from the id hvpFindVehicle, so the field and id names differ here.
    view = finder.findRequiredView(source, R.id.hvpFindVehicle, "field 'hmmViewPager'");
    target.hmmViewPager = finder.castView(view, R.id.hvpFindVehicle, "field 'hmmViewPager'");
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    target.mRadioGroup_content = finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    view = finder.findRequiredView(source, R.id.rl_column, "field 'rl_column'");
    target.rl_column = finder.castView(view, R.id.rl_column, "field 'rl_column'");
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
   * Clears exactly the fields bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.hmmViewPager = null;
    target.mColumnHorizontalScrollView = null;
    target.mRadioGroup_content = null;
    target.rl_column = null;
    target.shade_left = null;
    target.shade_right = null;
    target.btnUpdata = null;
    target.pBarUpdata = null;
  }
}

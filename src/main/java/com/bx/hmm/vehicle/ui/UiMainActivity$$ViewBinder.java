/*
 * Binds the main screen's five view fields from its layout and clears them again. bind looks each
 * id up in source with findRequiredView, which fails with the quoted field name if the view is
 * absent, then castView casts the view to the field's type; unbind sets the same five fields to
 * null.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.view.HmmViewPager;
import com.githang.viewpagerindicator.IconTabPageIndicator;

public class UiMainActivity$$ViewBinder<T extends UiMainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so this must run after the content view is set. UiMainActivity does
   * this by calling ButterKnife.bind(this) right after setContentView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpMain, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vpMain, "field 'vpMain'");
    view = finder.findRequiredView(source, R.id.btnHome, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btnHome, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.btnFunction, "field 'btnFunction'");
    target.btnFunction = finder.castView(view, R.id.btnFunction, "field 'btnFunction'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.itpiFunctionGuide, "field 'itpiFunctionGuide'");
    target.itpiFunctionGuide = finder.castView(view, R.id.itpiFunctionGuide, "field 'itpiFunctionGuide'");
  }

  @Override public void unbind(T target) {
    target.vpMain = null;
    target.btnHome = null;
    target.btnFunction = null;
    target.tvTitle = null;
    target.itpiFunctionGuide = null;
  }
}

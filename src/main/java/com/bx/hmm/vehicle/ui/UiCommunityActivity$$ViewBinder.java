/*
 * Binds the twelve community shortcut text views onto UiCommunityActivity's fields, after the base
 * header binder has bound its own views, and nulls them all on unbind.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiCommunityActivity$$ViewBinder<T extends com.bx.hmm.vehicle.ui.UiCommunityActivity> extends com.bx.hmm.vehicle.ui.UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each pair looks the view up by id and casts it to the field's type. findRequiredView throws
    // if the id is missing from the inflated layout, and castView throws on a type mismatch. A
    // renamed or removed entry in the layout therefore fails as soon as the activity binds, rather
    // than later as a null field.
    view = finder.findRequiredView(source, R.id.tvIllegal, "field 'tvIllegal'");
    target.tvIllegal = finder.castView(view, R.id.tvIllegal, "field 'tvIllegal'");
    view = finder.findRequiredView(source, R.id.tvWeather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tvWeather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tvRecruitment, "field 'tvRecruitment'");
    target.tvRecruitment = finder.castView(view, R.id.tvRecruitment, "field 'tvRecruitment'");
    view = finder.findRequiredView(source, R.id.tvJYZ, "field 'tvJYZ'");
    target.tvJYZ = finder.castView(view, R.id.tvJYZ, "field 'tvJYZ'");
    view = finder.findRequiredView(source, R.id.tvLTXL, "field 'tvLTXL'");
    target.tvLTXL = finder.castView(view, R.id.tvLTXL, "field 'tvLTXL'");
    view = finder.findRequiredView(source, R.id.tvWLYQ, "field 'tvWLYQ'");
    target.tvWLYQ = finder.castView(view, R.id.tvWLYQ, "field 'tvWLYQ'");
    view = finder.findRequiredView(source, R.id.tvCG, "field 'tvCG'");
    target.tvCG = finder.castView(view, R.id.tvCG, "field 'tvCG'");
    view = finder.findRequiredView(source, R.id.tvQCXL, "field 'tvQCXL'");
    target.tvQCXL = finder.castView(view, R.id.tvQCXL, "field 'tvQCXL'");
    view = finder.findRequiredView(source, R.id.tvFWQ, "field 'tvFWQ'");
    target.tvFWQ = finder.castView(view, R.id.tvFWQ, "field 'tvFWQ'");
    view = finder.findRequiredView(source, R.id.tvBank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tvBank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tvCS, "field 'tvCS'");
    target.tvCS = finder.castView(view, R.id.tvCS, "field 'tvCS'");
    view = finder.findRequiredView(source, R.id.tvTCC, "field 'tvTCC'");
    target.tvTCC = finder.castView(view, R.id.tvTCC, "field 'tvTCC'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulling every field after the base unbind leaves no bound view referenced by the target; any
    // new field bound above needs a matching line here.
    target.tvIllegal = null;
    target.tvWeather = null;
    target.tvRecruitment = null;
    target.tvJYZ = null;
    target.tvLTXL = null;
    target.tvWLYQ = null;
    target.tvCG = null;
    target.tvQCXL = null;
    target.tvFWQ = null;
    target.tvBank = null;
    target.tvCS = null;
    target.tvTCC = null;
  }
}

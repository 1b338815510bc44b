/*
 * Binds the invite screen's seven views from the layout into the activity's fields, after the
 * parent binder has bound the shared header views, and sets those fields back to null on unbind.
 * ButterKnife's findRequiredView throws if an id is missing from the layout. castView converts the
 * found view to the field's declared type, and the quoted field names appear in the failure
 * messages.
 */
package com.bx.hmm.vehicle.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiInviteUserActivity$$ViewBinder<T extends UiInviteUserActivity> extends UiHeadBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the header fields are set before the screen's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rbtnShipper, "field 'rbtnShipper'");
    target.rbtnShipper = finder.castView(view, R.id.rbtnShipper, "field 'rbtnShipper'");
    view = finder.findRequiredView(source, R.id.rbtnDriver, "field 'rbtnDriver'");
    target.rbtnDriver = finder.castView(view, R.id.rbtnDriver, "field 'rbtnDriver'");
    view = finder.findRequiredView(source, R.id.tvSendMessage, "field 'tvSendMessage'");
    target.tvSendMessage = finder.castView(view, R.id.tvSendMessage, "field 'tvSendMessage'");
    view = finder.findRequiredView(source, R.id.tvQQ, "field 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tvQQ, "field 'tvQQ'");
    view = finder.findRequiredView(source, R.id.tvQQRoom, "field 'tvQQRoom'");
    target.tvQQRoom = finder.castView(view, R.id.tvQQRoom, "field 'tvQQRoom'");
    view = finder.findRequiredView(source, R.id.tvWeixinBY, "field 'tvWeixinBY'");
    target.tvWeixinBY = finder.castView(view, R.id.tvWeixinBY, "field 'tvWeixinBY'");
    view = finder.findRequiredView(source, R.id.tvWeiXinBYQ, "field 'tvWeiXinBYQ'");
    target.tvWeiXinBYQ = finder.castView(view, R.id.tvWeiXinBYQ, "field 'tvWeiXinBYQ'");
  }

  @Override public void unbind(T target) {
    // The parent unbind clears the header fields; the rest of this method clears the seven fields
    // this binder set.
    super.unbind(target);

    target.rbtnShipper = null;
    target.rbtnDriver = null;
    target.tvSendMessage = null;
    target.tvQQ = null;
    target.tvQQRoom = null;
    target.tvWeixinBY = null;
    target.tvWeiXinBYQ = null;
  }
}

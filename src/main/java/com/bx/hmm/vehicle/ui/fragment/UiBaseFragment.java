/*
 * Base for fragments: it caches the application on attach, unbinds ButterKnife views when the view
 * is destroyed, and gives subclasses guarded ways to start activities. Both start helpers ignore a
 * null intent and show a long network-error toast when there is no connection. checkStartActivity
 * also sends a logged-out user to the login screen instead of the target.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.ui.UiLoginActivity;

/**
 * 碎片基类,与UiFragmentBaseActivity相同的登录与网络检查
 */
public class UiBaseFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set on attach; a visibility hint that arrives before the fragment is attached sees null.
	 */
	protected HmmApplication app;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both start helpers read app, so they need the fragment attached first.
		this.app = HmmApplication.get(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding once the view is gone releases the bound view fields so they do not keep the
		// destroyed layout.
		ButterKnife.unbind(this);
	}

	/**
	 * Empty default; subclasses that register this fragment as a click listener override it.
	 */
	@Override
	public void onClick(View view) {

	}

	/**
	 * [检查未登录，如果没有用户名，显示登录界面]
	 * @param intent 跳转资源
	 */
	public void checkStartActivity(Intent intent) {
		if (intent != null) {
			if (this.app.getNetService().isNetConnection()) {
				if (this.app.isLogin()) {
					this.startActivity(intent);
				} else {
					// The requested intent is dropped, so after logging in the user has to repeat
					// the action.
					Intent loginIntent = new Intent(this.getActivity(), UiLoginActivity.class);
					this.startActivity(loginIntent);
				}
			} else {
				Toast.makeText(this.getActivity(), this.getResources().getText(R.string.hmm_system_net_error), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Started from this fragment, so the result comes back to its onActivityResult.
	 */
	public void checkStartActivityForResult(Intent intent, int requestCode) {
		if (intent != null) {
			if (this.app.getNetService().isNetConnection()) {
				// Unlike checkStartActivity, this path checks only connectivity and not login.
				this.startActivityForResult(intent, requestCode);
			} else {
				Toast.makeText(this.getActivity(), this.getResources().getText(R.string.hmm_system_net_error), Toast.LENGTH_LONG).show();
			}
		}
	}
}

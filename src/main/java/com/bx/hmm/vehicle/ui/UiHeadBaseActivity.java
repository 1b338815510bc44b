/*
 * Adds a title bar with a back image, title text and function button to the base activity. The
 * fields are filled by a binder, not by this class's onCreate, so subclasses must bind before
 * calling initializeTitle or the setters. The title setters do nothing while unbound, but the
 * function-button methods do not check.
 */
package com.bx.hmm.vehicle.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bx.hmm.vehicle.R;

/**
 * header base activity
 */
public class UiHeadBaseActivity extends UiBaseActivity {

	@Bind(R.id.btnBack)
	ImageView btnBack;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.btnFunction)
	Button btnFunction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Only btnBack is checked; btnFunction is assumed to be bound along with it.
	 */
	protected void initializeTitle() {
		if (btnBack != null) {
			btnBack.setOnClickListener(this);
			btnFunction.setOnClickListener(this);
		}
	}

	protected void setTitle(String title) {
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}

	@Override
	public void setTitle(int rid) {
		if (tvTitle != null) {
			tvTitle.setText(getText(rid));
		}
	}

	/**
	 * INVISIBLE hides the button but keeps its layout space.
	 */
	protected void setFunctionVisible(boolean visible) {
		if (visible) {
			btnFunction.setVisibility(View.VISIBLE);
		} else {
			btnFunction.setVisibility(View.INVISIBLE);
		}
	}

	protected void setFunctionLable(CharSequence lable) {
		btnFunction.setText(lable);
	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first; only a back tap then finishes the activity.
		super.onClick(view);
		if (view == btnBack) {
			finish();
		}
	}
}

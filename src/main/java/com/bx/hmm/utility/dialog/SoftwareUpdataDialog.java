/*
 * Shows an update-notice dialog whose text view displays the content set through setUpdateContent.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.bx.hmm.utility.R;

public class SoftwareUpdataDialog extends BaseDialog {
	private TextView tvContent;
	private String updateContent;

	public SoftwareUpdataDialog(Context context) {
		super(context);
		this.layoutRid = R.layout.ui_software_update_dialog;
	}

	@Override
	public void show() {
		super.show();
		if (dialog != null) {
			Window window = dialog.getWindow();
			tvContent = (TextView) window.findViewById(R.id.tvsuContent);
			// The content is read at show time, so it must be set before show to appear.
			tvContent.setText(updateContent);
		}
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

}

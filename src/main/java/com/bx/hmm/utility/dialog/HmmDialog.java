/*
 * Message dialog titled "操作". The text given to setContent() is copied into the content view each
 * time show() runs.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.bx.hmm.utility.R;

public class HmmDialog extends BaseDialog {

    private String content;
    private TextView tvContent;

    public HmmDialog(Context context) {
        super(context);
        layoutRid = R.layout.ui_dialog;
        title = "操作";
    }

    @Override
    public void show() {
        super.show();
        if (dialog != null) {
            Window window = dialog.getWindow();
            tvContent = (TextView) window.findViewById(R.id.tvsuContent);
            tvContent.setText(content);
        }
    }

    /**
     * Only read in show(), so a call made while the dialog is showing changes nothing visible
     * until the next show().
     */
    public void setContent(String content) {
        this.content = content;
    }
}

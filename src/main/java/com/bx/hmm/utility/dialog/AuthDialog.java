/*
 * Binary authentication filter dialog. show() checks one of two radio buttons from the stored
 * flag, and dialogOk() reads the choice back into that flag. The string getter and setter map the
 * flag to and from the labels "已认证" and "不限".
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.RadioButton;

import com.bx.hmm.utility.R;

public class AuthDialog extends BaseDialog {

    /**
     * Looked up in show() and read by dialogOk(), so show() must run before dialogOk().
     */
    RadioButton rbtnAuth;
    private boolean isAuth = false;

    public AuthDialog(Context context) {
        super(context);
        layoutRid = R.layout.ui_auth_dialog;
    }

    @Override
    public void show() {
        super.show();
        if (dialog != null) {
            Window window = dialog.getWindow();
            RadioButton rbtnNo = (RadioButton) window.findViewById(R.id.rbtnNo);
            rbtnAuth = (RadioButton) window.findViewById(R.id.rbtnAuth);
            // The button states come from the flag on every show(), so a choice left unconfirmed
            // is not kept.
            if (!isAuth) {
                rbtnNo.setChecked(true);
            } else {
                rbtnAuth.setChecked(true);
            }
        }
    }

    @Override
    protected void dialogOk() {
        if (rbtnAuth.isChecked()) {
            isAuth = true;
        } else {
            isAuth = false;
        }

    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }


    public String getAuthString() {

        return isAuth ? "已认证" : "不限";
    }

    /**
     * Only the exact label "不限" clears the flag; any other value, null included, sets it.
     */
    public void setAuthString(String name) {
        if (TextUtils.equals(name, "不限")) {
            isAuth = false;
        } else {
            isAuth = true;
        }
    }
}

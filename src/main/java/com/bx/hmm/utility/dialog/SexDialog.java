/*
 * A radio-button dialog that holds a three-valued SexEnum. show checks the button that matches the
 * current value, and dialogOk reads the checked button back into it. setSexString and getSexString
 * convert the enum to and from three fixed labels.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.RadioButton;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.entity.SexEnum;

public class SexDialog extends BaseDialog {

	private RadioButton rbtnSecrecy;
	private RadioButton rbtnMan;
	private RadioButton rbtnWoman;

	private SexEnum sex;

	public SexDialog(Context context) {
		super(context);
		this.layoutRid = R.layout.ui_sex_dialog;
		// Secrecy is the default until a setter or dialogOk changes it.
		sex = SexEnum.Secrecy;
		this.title = "请选择性别";
	}

	@Override
	public void show() {
		super.show();
		if (dialog != null) {
			Window window = dialog.getWindow();
			rbtnSecrecy = (RadioButton) window.findViewById(R.id.rbtnSecrecy);
			rbtnMan = (RadioButton) window.findViewById(R.id.rbtnMan);
			rbtnWoman = (RadioButton) window.findViewById(R.id.rbtnWoman);
			switch (sex) {
			case Secrecy:
				rbtnSecrecy.setChecked(true);
				break;
			case Man:
				rbtnMan.setChecked(true);
				break;
			case WoMen:
				rbtnWoman.setChecked(true);
				break;
			}
		}
	}

	@Override
	protected void dialogOk() {
		// show must run first to bind the buttons; if no button is checked, sex keeps its previous
		// value.
		if (rbtnSecrecy.isChecked()) {
			sex = SexEnum.Secrecy;
		} else if (rbtnMan.isChecked()) {
			sex = SexEnum.Man;
		} else if (rbtnWoman.isChecked()) {
			sex = SexEnum.WoMen;
		}
	}

	public SexEnum getSex() {
		return sex;
	}

	public void setSex(SexEnum sex) {
		this.sex = sex;
	}

	public void setSexString(String sex) {
		// A null, empty or unrecognised string leaves sex unchanged.
		if (!TextUtils.isEmpty(sex)) {
			if (TextUtils.equals(sex, "保密")) {
				this.sex = SexEnum.Secrecy;
			} else if (TextUtils.equals(sex, "男")) {
				this.sex = SexEnum.Man;
			} else if (TextUtils.equals(sex, "女")) {
				this.sex = SexEnum.WoMen;
			}
		}
	}

	public String getSexString() {
		// The label starts as the Secrecy label, so any value without a case below returns it.
		String name = "保密";
		switch (sex) {
		case Secrecy:
			name = "保密";
			break;
		case Man:
			name = "男";
			break;
		case WoMen:
			name = "女";
			break;
		}
		return name;
	}
}

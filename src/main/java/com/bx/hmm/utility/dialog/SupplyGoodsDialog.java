/*
 * A radio-button dialog for the four SupplyEnum values, defaulting to ImmediateSupply. show checks
 * the button that matches the current value. dialogOk reads the checked button back into it.
 * getSupplyString and setSupplyString map the enum to and from four fixed labels.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.RadioButton;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.entity.SupplyEnum;

public class SupplyGoodsDialog extends BaseDialog {

	private RadioButton rbtnNoSupply;
	private RadioButton rbtnRealTime;
	private RadioButton rbtnLongTime;
	private RadioButton rbtnFreight;

	private SupplyEnum supply;

	public SupplyGoodsDialog(Context context) {
		super(context);
		this.layoutRid = R.layout.ui_supply_goods_dialog;
		this.title = "货源信息";
		this.supply = SupplyEnum.ImmediateSupply;
	}

	@Override
	public void show() {
		super.show();
		if (dialog != null) {
			Window window = dialog.getWindow();
			rbtnNoSupply = (RadioButton) window.findViewById(R.id.rbtnNoSupply);
			rbtnRealTime = (RadioButton) window.findViewById(R.id.rbtnRealTime);
			rbtnLongTime = (RadioButton) window.findViewById(R.id.rbtnLongTime);
			rbtnFreight = (RadioButton) window.findViewById(R.id.rbtnFreight);
			// Each of the four enum cases checks exactly one of the four buttons.
			switch (this.supply) {
			case ImmediateSupply:
				rbtnRealTime.setChecked(true);
				break;
			case LongTermSupply:
				rbtnLongTime.setChecked(true);
				break;
			case FreightLine:
				rbtnFreight.setChecked(true);
				break;
			case none:
				rbtnNoSupply.setChecked(true);
				break;
			}
		}
	}

	public SupplyEnum getSupply() {
		return supply;
	}

	public void setSupply(SupplyEnum supply) {
		this.supply = supply;
	}

	public String getSupplyString() {
		// The label starts as the one for none, so any value without a case below returns it.
		String val = "不限";
		switch (this.supply) {
		case ImmediateSupply:
			val = "即时货源";
			break;
		case LongTermSupply:
			val = "长期货源";
			break;
		case FreightLine:
			val = "货运专线";
			break;
		case none:
			val = "不限";
			break;
		}
		return val;
	}

	public void setSupplyString(String val) {
		// Any string that is not one of the first three labels, null included, selects none.
		if (TextUtils.equals(val, "即时货源")) {
			supply = SupplyEnum.ImmediateSupply;
		} else if (TextUtils.equals(val, "长期货源")) {
			supply = SupplyEnum.LongTermSupply;
		} else if (TextUtils.equals(val, "货运专线")) {
			supply = SupplyEnum.FreightLine;
		} else {
			supply = SupplyEnum.none;
		}
	}

	@Override
	protected void dialogOk() {
		// show must run first to bind the buttons; when no button is checked, the final else
		// stores none.
		if (rbtnRealTime.isChecked()) {
			this.supply = SupplyEnum.ImmediateSupply;
		} else if (rbtnLongTime.isChecked()) {
			this.supply = SupplyEnum.LongTermSupply;
		} else if (rbtnFreight.isChecked()) {
			this.supply = SupplyEnum.FreightLine;
		} else {
			this.supply = SupplyEnum.none;
		}
	}
}

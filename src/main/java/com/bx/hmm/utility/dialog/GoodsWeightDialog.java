/*
 * Dialog for a cargo type and a weight. show() finds the views, restores the stored cargo choice
 * and weight into them, and keeps the unit label in step with the radio buttons. dialogOk() reads
 * the buttons and the text back into the fields. getCargoString() and setCargo(String) convert
 * between CargoEnum and the labels "重货", "泡货" and "不限", so callers can round-trip a stored label.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.entity.CargoEnum;

public class GoodsWeightDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {

    private double weight;
    private CargoEnum cargo;
    private EditText etxtValue;
    private TextView txtGoodsDw;
    private RadioButton rbtnHeavy;
    RadioButton rbtnLight;

    public GoodsWeightDialog(Context context) {
        super(context);
        layoutRid = R.layout.ui_goods_dialog;
        title = "请填写货物重量";
        weight = 0.0;
        // Defaults are heavy cargo and no weight, so a first show() checks the heavy button and
        // leaves the text field empty.
        cargo = CargoEnum.HeavyCargo;
    }

    @Override
    public void show() {
        super.show();
        if (dialog != null) {
            Window window = dialog.getWindow();
            etxtValue = (EditText) window.findViewById(R.id.etxtValue);
            txtGoodsDw = (TextView) window.findViewById(R.id.txtGoodsDw);
            rbtnHeavy = (RadioButton) window.findViewById(R.id.rbtnzh);
            // Listeners are attached before the setChecked calls below, so restoring the choice
            // also sets the unit label.
            rbtnHeavy.setOnCheckedChangeListener(this);
            rbtnLight = (RadioButton) window.findViewById(R.id.rbtnph);
            rbtnLight.setOnCheckedChangeListener(this);
            RadioButton rbtnNo = (RadioButton) window.findViewById(R.id.rbtnNo);
            rbtnNo.setOnCheckedChangeListener(this);
            // Any value other than HeavyCargo or Cargo, including No and null, checks the third
            // button.
            if (cargo == CargoEnum.HeavyCargo) {
                rbtnHeavy.setChecked(true);
            } else if (cargo == CargoEnum.Cargo) {
                rbtnLight.setChecked(true);
            } else {
                rbtnNo.setChecked(true);
            }

            // Zero or a negative weight leaves the field empty. 2.5 shows as "2.5" and 3 as "3.0",
            // with the cursor placed after the last character.
            if (weight > 0.0) {
                String val = Double.toString(weight);
                etxtValue.setText(val);
                etxtValue.setSelection(val.length());
            }
        }
    }

    @Override
    protected void dialogOk() {
        // Needs the views found by show(). When neither of the first two buttons is checked, the
        // cargo becomes CargoEnum.No.
        if (rbtnHeavy.isChecked()) {
            cargo = CargoEnum.HeavyCargo;
        } else if (rbtnLight.isChecked()) {
            cargo = CargoEnum.Cargo;
        } else {
            cargo = CargoEnum.No;
        }

        String value = etxtValue.getText().toString();
        // An empty field, or text that is not a number such as ".", keeps the previous weight.
        if (!TextUtils.isEmpty(value)) {
            try {
                weight = Double.parseDouble(value);
            } catch (NumberFormatException e) {
            }
        }
    }

    public CargoEnum getCargo() {
        return cargo;
    }

    public void setCargo(CargoEnum cargo) {
        this.cargo = cargo;
    }


    public String getCargoString() {
        String s;
        switch (cargo) {
            case HeavyCargo:
                s = "重货";
                break;
            case Cargo:
                s = "泡货";
                break;
            // CargoEnum.No and any other constant map to "不限".
            default:
                s = "不限";
                break;
        }

        return s;
    }

    /**
     * An unrecognised label, or null, leaves the cargo unchanged.
     */
    public void setCargo(String cargo) {
        if (TextUtils.equals(cargo, "重货")) {
            this.cargo = CargoEnum.HeavyCargo;
        } else if (TextUtils.equals(cargo, "泡货")) {
            this.cargo = CargoEnum.Cargo;
        } else if (TextUtils.equals(cargo, "不限")) {
            this.cargo = CargoEnum.No;
        }
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads rbtnHeavy rather than the changed button, so the label stays correct whichever event
        // fires: tons only for heavy cargo, cubic metres otherwise.
        if (rbtnHeavy.isChecked()) {
            txtGoodsDw.setText("吨");
        } else {
            txtGoodsDw.setText("方");
        }
    }
}

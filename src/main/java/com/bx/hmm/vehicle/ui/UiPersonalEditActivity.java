/*
 * Edits one personal value. The label, the starting value and a data-type tag all come from intent
 * extras. Pressing the header's function button checks that the input is not empty. It then
 * returns the new value with the unchanged tag under result 1010, so the caller can tell which
 * field was edited.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

public class UiPersonalEditActivity extends UiHeadBaseActivity {

    @Bind(R.id.tvPersonalLable)
    TextView tvPersonalLable;

    @Bind(R.id.etPersonalValue)
    EditText etPersonalValue;

    /**
     * Not read by this screen. It is only passed back so the caller knows which value came back.
     */
    private String dataType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_personage_edit);

        ButterKnife.bind(this);
        initializeTitle();
        setTitle(R.string.personal_mif_title);
        setFunctionVisible(true);
        setFunctionLable(getText(R.string.personal_edit_function));

        Intent i = getIntent();
        tvPersonalLable.setText(i.getStringExtra("personalLable"));
        etPersonalValue.setText(i.getStringExtra("personalValue"));
        dataType = i.getStringExtra("dataType");



    }

    @Override
    public void onClick(View v) {
        if (v == btnFunction) {
            String value = etPersonalValue.getText().toString();
            // Clears any earlier error first, so a valid retry does not keep the old message.
            etPersonalValue.setError(null);
            if (TextUtils.isEmpty(value)) {
                // Empty input shows an error built from the label's text and keeps the screen open
                // without setting a result.
                etPersonalValue.setError("请输入" + tvPersonalLable.getText());
                return;
            }
            Intent i = new Intent(this,UiPersonalActivity.class);
            i.putExtra("dataType",dataType);
            i.putExtra("personalValue",value);

            // The caller must check for 1010. Leaving by other means, such as back, returns no
            // value.
            setResult(1010, i);
            finish();
        }
        super.onClick(v);
    }


}

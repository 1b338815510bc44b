/*
 * Holds a price string for an offer dialog, starting from a fixed default label. show() binds the
 * price input, and dialogOk() copies its text into the price only when it is non-empty.
 */
package com.bx.hmm.vehicle.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.bx.hmm.utility.dialog.BaseDialog;
import com.bx.hmm.vehicle.R;

public class OfferDialog extends BaseDialog {
    EditText etPrice;
    private String price;

    public OfferDialog(Context context) {
        super(context);
        // Tells BaseDialog which layout to inflate, so it must be set before show() runs.
        this.layoutRid = R.layout.ui_offer_dialog;
        price = "面议";
    }

    @Override
    protected void dialogOk() {
        super.dialogOk();
        // Reads etPrice, which only show() assigns, so this relies on the dialog having been shown
        // first.
        String priceItem = etPrice.getText().toString();
        // Empty input keeps the previous price, so the default label survives when nothing is
        // typed.
        if (!TextUtils.isEmpty(priceItem)) {
            this.price = priceItem;
        }
    }

    @Override
    public void show() {
        super.show();
        if (this.dialog != null) {
            // The lookup runs after super.show(), because the window's views exist only once the
            // dialog has been created.
            etPrice = (EditText) this.dialog.getWindow().findViewById(R.id.etPrice);
        }
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

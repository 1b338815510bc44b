/*
 * Single-choice dialog laid out three radio buttons per row. show() inflates rows via
 * getItemView(), which advances the shared index and checks the button whose item name equals the
 * selectedItem name. onClick() unchecks every other button across all rows, and dialogOk() stores
 * the checked button's item in selectedItem. Items must be set before show() and before
 * setSelectedItem(String).
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.entity.IRadioItem;

import java.util.ArrayList;
import java.util.List;

public class ListRadioDialog extends BaseDialog {

    protected LayoutInflater mInflater;
    /**
     * Cursor into items during show() and into cbItems during dialogOk().
     */
    protected int index;
    protected List<IRadioItem> items;
    protected IRadioItem selectedItem;
    private List<RadioButton> cbItems;

    public ListRadioDialog(Context context) {
        super(context);
        layoutRid = R.layout.ui_radio_item_dialog;
        mInflater = LayoutInflater.from(this.context);
        items = new ArrayList<IRadioItem>();
        selectedItem = null;
        cbItems = new ArrayList<RadioButton>();
    }

    @Override
    public void show() {
        super.show();
        if (dialog != null) {
            cbItems.clear();
            Window window = dialog.getWindow();
            LinearLayout llCheckedItems = (LinearLayout) window.findViewById(R.id.llRadioItems);
            // Each getItemView() call consumes up to three items, so 4 items give two rows, and
            // the last two buttons of the second row are hidden.
            for (index = 0; index < items.size(); ) {
                View item = getItemView();
                llCheckedItems.addView(item);
            }
        }
    }

    protected View getItemView() {

        View view = mInflater.inflate(R.layout.ui_radio_item, null);
        RadioButton rbItem1 = (RadioButton) view.findViewById(R.id.rbItem1);
        String name = "";
        if (index < items.size()) {
            IRadioItem base = items.get(index++);
            // Matching is by name, so an equally named item from another list still preselects
            // this button.
            if (selectedItem != null && TextUtils.equals(base.getName(), selectedItem.getName())) {
                rbItem1.setChecked(true);
            } else {
                rbItem1.setChecked(false);
            }
            name = base.getName();
            rbItem1.setText(name);
            rbItem1.setTag(base);
            rbItem1.setOnClickListener(this);
            cbItems.add(rbItem1);
        }
        RadioButton rbItem2 = (RadioButton) view.findViewById(R.id.rbItem2);
        if (index < items.size()) {
            IRadioItem base = items.get(index++);
            if (selectedItem != null && TextUtils.equals(base.getName(), selectedItem.getName())) {
                rbItem2.setChecked(true);
            } else {
                rbItem2.setChecked(false);
            }
            name = base.getName();
            rbItem2.setText(name);
            rbItem2.setTag(base);
            rbItem2.setOnClickListener(this);
            cbItems.add(rbItem2);
        } else {
            // Filler buttons keep their layout space while invisible; they have no tag and are not
            // added to cbItems.
            rbItem2.setText(name);
            rbItem2.setVisibility(View.INVISIBLE);
        }
        RadioButton rbItem3 = (RadioButton) view.findViewById(R.id.rbItem3);
        if (index < items.size()) {
            IRadioItem base = items.get(index++);
            if (selectedItem != null && TextUtils.equals(base.getName(), selectedItem.getName())) {
                rbItem3.setChecked(true);
            } else {
                rbItem3.setChecked(false);
            }
            name = base.getName();
            rbItem3.setText(name);
            rbItem3.setTag(base);
            rbItem3.setOnClickListener(this);
            cbItems.add(rbItem3);
        } else {
            rbItem3.setText(name);
            rbItem3.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof RadioButton) {
            RadioButton item = (RadioButton) view;
            item.setChecked(true);

            // Exclusivity across all rows is kept by hand here: every other recorded button is
            // unchecked.
            for (int i = 0; i < cbItems.size(); i++) {
                if (cbItems.get(i) != item) {
                    cbItems.get(i).setChecked(false);
                }
            }
        }
        super.onClick(view);
    }

    @Override
    protected void dialogOk() {
        // If several buttons are checked the last one wins; if none is, selectedItem keeps its
        // previous value.
        for (index = 0; index < cbItems.size(); ) {
            RadioButton rbox = cbItems.get(index++);
            if (rbox != null && rbox.getTag() instanceof IRadioItem) {
                IRadioItem item = (IRadioItem) rbox.getTag();
                if (rbox.isChecked()) {
                    selectedItem = item;
                }
            }
        }
    }

    /**
     * Null until a choice is confirmed or set.
     */
    public IRadioItem getSelectedItem() {
        return selectedItem;
    }


    public void setSelectedItem(IRadioItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Selects the first item whose name equals the argument. An empty or null argument, or no
     * match, leaves the selection unchanged.
     */
    public void setSelectedItem(String item) {
        if (!TextUtils.isEmpty(item)) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(item, items.get(i).getName())) {
                    selectedItem = items.get(i);
                    return;
                }
            }
        }
    }

    public List<IRadioItem> getItems() {
        return items;
    }

    /**
     * Replaces the list without touching rows already built; it is read at the next show().
     */
    public void setItems(List<IRadioItem> items) {
        this.items = items;
    }
}

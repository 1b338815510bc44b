/*
 * Multi-select dialog that lays items out three check boxes per row. show() inflates rows through
 * getItemView(), which advances the shared index field and records every bound box in cbItems.
 * onClick() keeps "不限" exclusive of the other boxes, and dialogOk() writes each box's state back
 * into its item and rebuilds selectedItems. Items must be set before show(), and their checked
 * flags decide each box's initial state.
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bx.hmm.utility.R;
import com.bx.hmm.utility.entity.ICheckItem;

import java.util.ArrayList;
import java.util.List;

public class ListCheckedDialog extends BaseDialog {

    protected LayoutInflater mInflater;
    /**
     * Cursor into items during show() and into cbItems during dialogOk(); getItemView() advances
     * it by up to three per call.
     */
    protected int index;
    protected List<ICheckItem> items;
    protected List<ICheckItem> selectedItems;
    /**
     * Holds only boxes bound to real items, in item order; hidden filler boxes are never added.
     */
    private List<CheckBox> cbItems;

    public ListCheckedDialog(Context context) {
        super(context);
        layoutRid = R.layout.ui_checked_item_dialog;
        mInflater = LayoutInflater.from(this.context);
        items = new ArrayList<ICheckItem>();
        selectedItems = null;
        cbItems = new ArrayList<CheckBox>();
    }

    @Override
    public void show() {
        super.show();
        if (dialog != null) {
            cbItems.clear();
            Window window = dialog.getWindow();
            LinearLayout llCheckedItems = (LinearLayout) window.findViewById(R.id.llCheckedItems);
            // There is no increment here because each getItemView() call consumes up to three
            // items. With 7 items the loop runs three times, consuming 3, 3 and 1.
            for (index = 0; index < items.size(); ) {
                View item = getItemView();
                llCheckedItems.addView(item);
            }
        }
    }

    /**
     * Inflates one row of three boxes. Each box that gets an item shows its name and checked flag,
     * holds the item as its tag and sends clicks to this dialog. The second and third boxes are
     * made invisible when items run out, which keeps their layout space so the columns stay
     * aligned.
     */
    protected View getItemView() {

        View view = mInflater.inflate(R.layout.ui_checked_item, null);
        CheckBox cbItem1 = (CheckBox) view.findViewById(R.id.cbItem1);
        String name = "";
        if (index < items.size()) {
            ICheckItem base = items.get(index++);
            name = base.getName();
            cbItem1.setText(name);
            cbItem1.setChecked(base.getChecked());
            cbItem1.setTag(base);
            cbItem1.setOnClickListener(this);
            cbItems.add(cbItem1);
        }
        CheckBox cbItem2 = (CheckBox) view.findViewById(R.id.cbItem2);
        if (index < items.size()) {
            ICheckItem base = items.get(index++);
            name = base.getName();
            cbItem2.setText(name);
            cbItem2.setChecked(base.getChecked());
            cbItem2.setTag(base);
            cbItem2.setOnClickListener(this);
            cbItems.add(cbItem2);
        } else {
            // The hidden box takes the previous name only as filler text; it has no tag and never
            // enters cbItems.
            cbItem2.setText(name);
            cbItem2.setVisibility(View.INVISIBLE);
        }
        CheckBox cbItem3 = (CheckBox) view.findViewById(R.id.cbItem3);
        if (index < items.size()) {
            ICheckItem base = items.get(index++);
            name = base.getName();
            cbItem3.setText(name);
            cbItem3.setChecked(base.getChecked());
            cbItem3.setTag(base);
            cbItem3.setOnClickListener(this);
            cbItems.add(cbItem3);
        } else {
            cbItem3.setText(name);
            cbItem3.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CheckBox) {
            CheckBox item = (CheckBox) view;
            if (item != null && item.getTag() instanceof ICheckItem) {
                ICheckItem ve = (ICheckItem) view.getTag();
                // 判断是不是点的不限
                if (TextUtils.equals(ve.getName(), "不限")) {
                    // Choosing "不限" unchecks every other box, and choosing any other item unchecks
                    // "不限", so the two never stay checked together.
                    int count = cbItems.size();
                    for (int i = 0; i < count; i++) {
                        CheckBox citem = cbItems.get(i);
                        if (citem != item) {
                            citem.setChecked(false);
                        }
                    }
                } else {
                    int count = cbItems.size();
                    for (int i = 0; i < count; i++) {
                        CheckBox citem = cbItems.get(i);
                        if (TextUtils.equals(citem.getText(), "不限")) {
                            citem.setChecked(false);
                        }
                    }
                }
            }
        }
        super.onClick(view);
    }

    @Override
    protected void dialogOk() {
        index = 0;
        if (selectedItems == null) {
            selectedItems = new ArrayList<ICheckItem>();
        }
        // The same list is cleared and refilled, so a list returned earlier by getSelectedItems()
        // shows the new selection.
        selectedItems.clear();
        for (; index < cbItems.size(); ) {
            CheckBox cbox = cbItems.get(index++);
            if (cbox != null && cbox.getTag() instanceof ICheckItem) {
                ICheckItem item = (ICheckItem) cbox.getTag();
                item.setChecked(cbox.isChecked());
                if (cbox.isChecked()) {
                    selectedItems.add(item);
                }
            }
        }
    }

    /**
     * Never returns null: before any selection, an empty list is created and kept.
     */
    public List<ICheckItem> getSelectedItems() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<ICheckItem>();
        }
        return selectedItems;
    }


    /**
     * Marks each item checked when its name matches a name in the argument, comparing by name
     * rather than identity. The field is reset to null and is filled again only by dialogOk().
     * When items is non-empty, the argument must not be null.
     */
    public void setSelectedItems(List<ICheckItem> selectedItems) {
        this.selectedItems = null;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
                for (int s = 0; s < selectedItems.size(); s++) {
                    if (TextUtils.equals(items.get(i).getName(), selectedItems.get(s).getName())) {
                        items.get(i).setChecked(true);
                        break;
                    }
                    items.get(i).setChecked(false);
                }
            }
        }
    }

    public List<ICheckItem> getItems() {
        return items;
    }

    public void setItems(List<ICheckItem> items) {
        this.items = items;
    }
}

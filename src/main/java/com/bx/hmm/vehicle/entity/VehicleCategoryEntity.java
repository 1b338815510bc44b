/*
 * Holds a vehicle category with a category string and a sort order on top of VehicleEntity's id
 * and name. It is filled from attribute strings and stored as ContentValues, and as a
 * VehicleEntity it also serves as a checkable list item.
 */
package com.bx.hmm.vehicle.entity;

import android.content.ContentValues;
import android.text.TextUtils;

public final class VehicleCategoryEntity extends VehicleEntity {

    private String category;
    private int sort;
    private boolean checked;

    /**
     * The base constructor first sets id 1 and name "不限", and those values remain until attributes
     * overwrite them.
     */
    public VehicleCategoryEntity() {
        super();
        category = "";
        sort = 0;
        checked = false;
    }

    @Override
    public String getDispalyName(){
        return name;
    }

    /**
     * Returns 0 instead of the base -1, so getJson and getJsonString in VehicleEntity emit
     * "value": 0 for categories.
     */
    @Override
    public Object getValue(){
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public ContentValues getContentValues() {
        if (contentValues == null) {
            contentValues = new ContentValues(4);
            contentValues.put("id", id);
            contentValues.put("name", name);
            contentValues.put("category", category);
            contentValues.put("sort", sort);
        }
        return contentValues;
    }

    @Override
    public boolean setAttributeValue(String attribute, String value) {
        // Matching is case-insensitive after trimming. A non-numeric id or sort throws
        // NumberFormatException, and the base class still receives every attribute.
        String item = attribute.trim().toLowerCase();
        if (TextUtils.equals(item, "id")) {
            this.id = Integer.parseInt(value);
        } else if (TextUtils.equals(item, "name")) {
            this.name = value;
        } else if (TextUtils.equals(item, "category")) {
            this.category = value;
        } else if (TextUtils.equals(item, "sort")) {
            this.sort = Integer.parseInt(value);
        }
        return super.setAttributeValue(attribute, value);
    }
}

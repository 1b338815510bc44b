/*
 * Describes one goods category that can be filled from named attribute values and written out as
 * ContentValues. A new instance stands for the unrestricted choice: id 1, name "不限", an empty
 * description and sort 0.
 */
package com.bx.hmm.vehicle.entity;

import android.content.ContentValues;
import android.text.TextUtils;

public final class GoodsCategoryEntity extends VehicleEntity {

    private String description;
    private int sort;

    public GoodsCategoryEntity() {
        super();
        this.id = 1;
        this.name = "不限";
        this.description = "";
        this.sort = 0;
    }

    @Override
    public String getDispalyName() {
        return this.name;
    }

    @Override
    public Object getValue() {
        // Always 0, whatever the id or name.
        return 0;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public ContentValues getContentValues() {
        // Built once on the first call and then reused, so changes made later through setters or
        // setAttributeValue do not reach the returned values.
        if (this.contentValues == null) {
            this.contentValues = new ContentValues(4);
            this.contentValues.put("id", this.id);
            this.contentValues.put("name", this.name);
            this.contentValues.put("description", this.description);
            this.contentValues.put("sort", this.sort);
        }
        return this.contentValues;
    }

    @Override
    public boolean setAttributeValue(String name, String value) {
        // Keys match regardless of case and surrounding spaces; a null name throws here.
        String localName = name.trim().toLowerCase();
        if (TextUtils.equals(localName, "id")) {
            // A non-numeric value throws NumberFormatException before the base class sees the
            // pair.
            this.id = Integer.parseInt(value);
        } else if (TextUtils.equals(localName, "name")) {
            this.name = value;
        } else if (TextUtils.equals(localName, "description")) {
            this.description = value;
        } else if (TextUtils.equals(localName, "sort")) {
            this.sort = Integer.parseInt(value);
        }
        // The base class receives every pair, unmatched keys included, with the original untrimmed
        // name, and its result is what this method returns.
        return super.setAttributeValue(name, value);
    }
}

/*
 * Base type for lookup items that appear in check and radio lists. Each item has an id, a display
 * name, a checked flag and a value from getValue(), which subclasses override. getJson and
 * getJsonString serialise id, name and that value, and they call getValue() on the actual
 * subclass.
 */
package com.bx.hmm.vehicle.entity;

import com.bx.hmm.service.entity.AbstractEntity;
import com.bx.hmm.utility.entity.ICheckItem;
import com.bx.hmm.utility.entity.IRadioItem;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleEntity extends AbstractEntity implements ICheckItem, IRadioItem {
    protected String name;
    protected boolean ischecked;

    /**
     * Defaults to id 1, the name "不限" and unchecked. Subclasses inherit these unless they set
     * their own values.
     */
    protected VehicleEntity() {
        super();
        id = 1;
        name = "不限";
        ischecked = false;
    }

    public String getDispalyName() {
        return name;
    }

    /**
     * The base value is -1. VehicleCategoryEntity overrides it to return 0.
     */
    public Object getValue() {
        return -1;
    }

    @Override
    public boolean getChecked() {
        return ischecked;
    }

    @Override
    public void setChecked(boolean checked) {
        ischecked = checked;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json;
        // On JSONException, the stack trace is printed and null is returned, so callers must
        // handle null.
        try {
            json = new JSONObject();
            json.put("id", id);
            json.put("name", name);
            json.put("value", getValue());
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public String getJsonString() {
        String jsonString = "";
        // Builds the same three keys as getJson. It returns "" instead of null when serialisation
        // fails.
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("name", name);
            json.put("value", getValue());
            jsonString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonString = "";
        }
        return jsonString;
    }
}

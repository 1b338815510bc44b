/*
 * Android layout that holds paging state for a list of vehicle owners: a direction, boundary ids,
 * the current id and the loaded owners. dataSyn builds request parameters from the current id and
 * direction, starting from a collection made from the view's context.
 */
package com.bx.hmm.vehicle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.entity.VehicleOwnerEntity;
import com.bx.hmm.vehicle.uitl.HmmUitl;

import java.util.List;

public class VehicleOwnerListView extends RelativeLayout implements View.OnClickListener {
    protected String direction;
    /**
     * Starts at the lowest int value, so every real id compares at or above it.
     */
    protected int upId = Integer.MIN_VALUE;
    /**
     * Starts at the highest int value, so every real id compares at or below it.
     */
    protected int downId = Integer.MAX_VALUE;
    /**
     * Stays -1 until set; dataSyn sends it as "currentId".
     */
    protected int currentId = -1;
    protected List<VehicleOwnerEntity> owners;

    public VehicleOwnerListView(Context context) {
        super(context);
    }

    public VehicleOwnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VehicleOwnerListView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initialization() {

    }

    @Override
    public void onClick(View view) {

    }

    protected void dataSyn() {
        ParameterCollection pc = HmmUitl.createParamenter(getContext());
        pc.add("currentId", currentId);
        // direction may still be null here, since no shown code assigns it.
        pc.add("direction", direction);
    }

    protected void LoadingDataToObject(String json) {
        if (TextUtils.isEmpty(json)) {
        }
    }
}

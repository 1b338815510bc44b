/*
 * Adds a grab time, kept as text, to every field and display rule of GoodsEntity.
 */
package com.bx.hmm.vehicle.entity;

public class GrabGoodsEntity extends GoodsEntity {
    private String grabTime;

    public String getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }
}

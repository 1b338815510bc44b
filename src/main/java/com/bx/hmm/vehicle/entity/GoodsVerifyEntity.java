/*
 * Pairs an icon with a label and a name as display data; the icon starts null and both texts start
 * empty, and the accessors store and return values without checks.
 */
package com.bx.hmm.vehicle.entity;

import android.graphics.drawable.Drawable;

import com.bx.hmm.service.entity.AbstractEntity;

public class GoodsVerifyEntity extends AbstractEntity {

    /**
     * Null until setGoodsIcon is called, so readers must allow for no icon.
     */
    private Drawable goodsIcon = null;
    private CharSequence goodsLable = "";
    private CharSequence goodsName = "";

    public Drawable getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(Drawable goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public CharSequence getGoodsLable() {
        return goodsLable;
    }

    public void setGoodsLable(CharSequence goodsLable) {
        this.goodsLable = goodsLable;
    }

    public CharSequence getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(CharSequence goodsName) {
        this.goodsName = goodsName;
    }
}

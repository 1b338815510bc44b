/*
 * Carries one goods listing's sender and receiver contacts, goods and vehicle descriptions, send
 * time and distance, each as a plain field set and read through accessors. Only getVehicleInfo and
 * getDistanceString derive anything; they format stored fields for display without changing them.
 */
package com.bx.hmm.vehicle.entity;

import com.bx.hmm.service.entity.AbstractEntity;

import java.text.DecimalFormat;

public class Goods2Entity extends AbstractEntity {

    private String startName;
    private String startAddress;
    private String startPhone;

    private String endName;
    private String endAddress;
    private String endPhone;

    private String goodsCategory;
    private String goodsName;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String sendTime;

    private String vehicleCategory;
    private String vehicleLength;
    private String vehicleWeight;

    /**
     * Defaults to 0, which getDistanceString shows as "0.00".
     */
    private double distance;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartPhone() {
        return startPhone;
    }

    public void setStartPhone(String startPhone) {
        this.startPhone = startPhone;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndPhone() {
        return endPhone;
    }

    public void setEndPhone(String endPhone) {
        this.endPhone = endPhone;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     * Fills the two placeholders with category then length; String.format prints a null field as
     * "null", so category "A" with no length gives "车型:A-车长:null".
     */
    public String getVehicleInfo(){
        return String.format("车型:%s-车长:%s",vehicleCategory,vehicleLength);
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDistanceString(){
        // The pattern forces at least one integer digit and exactly two decimals, so 3.5 formats
        // as "3.50" and 0 as "0.00". A new formatter is built on each call.
        DecimalFormat df=new DecimalFormat("######0.00");
        return   df.format(distance);     //返回的是String类型的
    }

}

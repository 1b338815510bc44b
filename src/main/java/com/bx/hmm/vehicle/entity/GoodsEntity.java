/*
 * Holds one goods listing for display: sender and receiver contacts, structured start and end
 * addresses with coordinates, goods and vehicle details, and integer auth and supply codes. Most
 * members are plain accessors. The derived getters build display text, treating empty values and
 * the literal text "null" as absent and using "不限" where nothing usable is left. getGoodsInfo and
 * getVehicleInfo share one dash-join rule, and the two address getters concatenate region parts
 * without separators.
 */
package com.bx.hmm.vehicle.entity;

import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;

import java.text.DecimalFormat;

public class GoodsEntity extends AbstractEntity {

    /**
     * A separate number from the inherited id that getId and setId use.
     */
    private int mid;
    private String name;
    private String headPortraits;
    private String startName;
    private String startAddress;
    private String startPhone;

    private String endName;
    private String endAddress;
    private String endPhone;

    private String goodsCategory;
    private String goodsName;
    private String goodsWeight;
    private String goodsType;
    private String sendTime;

    private String vehicleCategory;
    private String vehicleLength;
    private String vehicleWeight;
    private String sex;
    private String phone;

    private int auth;
    /**
     * Starts at 1 rather than 0, so an instance that never gets setSupply reports 1.
     */
    private int supply = 1;

    /**
     * Stays 0 until set; setDistance keeps the old value when given NaN.
     */
    private double distance;

    private String startProvice;

    private String startCity;

    private String startDistrict;

    private double startLatitude;

    private double startLongitude;

    private String endProvice;

    private String endCity;

    private String endDistrict;

    private double endLatitude;

    private double endLongitude;

    @Override
    public int getId() {
        // Reads the id field inherited from AbstractEntity; the override adds no behaviour of its
        // own.
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex(){
        return sex;
    }

    public void setSex(String sex){

        this.sex = sex;
    }

    public String getPhone(){
        return phone;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getHeadPortraits() {
        return headPortraits;
    }

    public void setHeadPortraits(String headPortraits) {
        this.headPortraits = headPortraits;
    }


    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getGoodsName() {
        // Empty text and the literal "null" both become "不限"; a null goodsName throws on length().
        return (goodsName.length() <= 0 || TextUtils.equals("null", goodsName)) ? "不限" : goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Joins the present values among weight, name and category with "-", or gives "不限".
     * getGoodsName never returns empty, so an absent name shows as "不限". Null weight or category
     * throws.
     */
    public String getGoodsInfo(){
        // Starts from the placeholder so a listing with no usable parts still shows "不限".
        String gname = "不限";
        if (getGoodsWeight().length() > 0 && !TextUtils.equals("null", getGoodsWeight())) {
            gname = getGoodsWeight();
        }
        if (getGoodsName().length() > 0 && !TextUtils.equals("null", getGoodsName())) {
            // The dash is added only after a real value, so the placeholder never receives one.
            if (!TextUtils.equals("不限", gname))
                gname += "-";
            // endsWith tells whether gname already holds a real value. With weight "5" and name
            // "X" this gives "5-X", and category "Y" then makes "5-X-Y". With no weight, gname is
            // "不限" and is replaced by just "X".
            gname = (gname.endsWith("-") ? gname : "") + getGoodsName();
        }
        if (getGoodsCategory().length() > 0 && !TextUtils.equals("null", getGoodsCategory())) {
            if (!TextUtils.equals("不限", gname))
                gname += "-";
            gname = (gname.endsWith("-") ? gname : "") + getGoodsCategory();
        }
        return (gname);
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

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        // NaN is ignored, so the previously stored distance stays.
        if (Double.isNaN(distance))
            return;
        this.distance = distance;
    }

    public String getDistanceString() {
        // One integer digit at least, so 0.5 formats as "0.50" and 0 as "0.00".
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(this.distance);
    }

    public String getStartProvice() {
        return startProvice;
    }

    /**
     * Joins province, city, district and street address in that order with no separator, skipping
     * null, empty and any-case "null" parts. For example "P", null, "D", "null" give "PD", and all
     * parts absent give "".
     */
    public String getStartAddressInfo() {
        String address = "";
        // isEmpty is checked first, so toLowerCase is never called on a null part.
        if(!TextUtils.isEmpty(startProvice) && !TextUtils.equals("null", startProvice.toLowerCase())) {
            address += startProvice;
        }
        if(!TextUtils.isEmpty(startCity) && !TextUtils.equals("null", startCity.toLowerCase())) {
            address += startCity;
        }
        if(!TextUtils.isEmpty(startDistrict) && !TextUtils.equals("null", startDistrict.toLowerCase())) {
            address += startDistrict;
        }
        if(!TextUtils.isEmpty(startAddress) && !TextUtils.equals("null", startAddress.toLowerCase())) {
            address += startAddress;
        }
        return address;
    }

    public void setStartProvice(String startProvice) {
        this.startProvice = startProvice;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartDistrict() {
        return startDistrict;
    }

    public void setStartDistrict(String startDistrict) {
        this.startDistrict = startDistrict;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndProvice() {
        return endProvice;
    }

    public void setEndProvice(String endProvice) {
        this.endProvice = endProvice;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEndDistrict() {
        return endDistrict;
    }

    public void setEndDistrict(String endDistrict) {
        this.endDistrict = endDistrict;
    }

    /**
     * Same rule as getStartAddressInfo, applied to the end province, city, district and address.
     */
    public String getEndAddressInfo() {
        String address = "";
        if(!TextUtils.isEmpty(endProvice) && !TextUtils.equals("null", endProvice.toLowerCase())) {
            address += endProvice;
        }
        if(!TextUtils.isEmpty(endCity) && !TextUtils.equals("null", endCity.toLowerCase())) {
            address += endCity;
        }
        if(!TextUtils.isEmpty(endDistrict) && !TextUtils.equals("null", endDistrict.toLowerCase())) {
            address += endDistrict;
        }
        if(!TextUtils.isEmpty(endAddress) && !TextUtils.equals("null", endAddress.toLowerCase())) {
            address += endAddress;
        }
        return address;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getGoodsCategory() {
        // Returned as stored; getGoodsInfo calls this and throws if the value is null.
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
     * Joins the vehicle category and length with "-" as getGoodsInfo does. A null vehicleCategory
     * or vehicleLength throws.
     */
    public String getVehicleInfo(){
        String vname = "不限";
        if (getVehicleCategory().length() > 0 && !TextUtils.equals("null", getVehicleCategory())) {
            vname = getVehicleCategory();
        }
        if (getVehicleLength().length() > 0 && !TextUtils.equals("null", getVehicleLength())) {
            if (!TextUtils.equals("不限", vname))
                vname += "-";
            // With category "A" and length "6" this gives "A-6"; with no category the placeholder
            // is dropped and the result is just "6".
            vname = (vname.endsWith("-") ? vname : "") + getVehicleLength();
        }

        return (vname);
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

    public int getAuth() {
        // Stored as the integer received; no mapping to labels is done here.
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getSupply() {
        return supply;
    }

    public void setSupply(int supply) {
        this.supply = supply;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Returned as stored, so it may be null or the text "null"; getGoodsInfo filters those out
     * while getGoodsWeightString prints them.
     */
    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsWeightString(){
        String item;
        // Only goodsType "1" selects "重货" and "吨". Any other value, null included, gets "泡货" and
        // "方". Type "1" with weight "5" gives "重货5吨", and a null weight prints as "null".
        if (TextUtils.equals(this.goodsType, "1"))
        {
            item="重货"+this.goodsWeight+"吨";
        }
        else{
            item="泡货"+this.goodsWeight+"方";
        }
        return item;
    }
}

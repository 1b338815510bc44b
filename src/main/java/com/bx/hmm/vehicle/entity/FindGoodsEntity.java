/*
 * Holds the filter choices for a goods search and turns them into strings for a query. The list
 * fields store address and check-item selections. Each *String method walks one list, wraps every
 * non-wildcard value in single quotes and joins them with commas. When nothing remains it falls
 * back to the wildcard, "全境" for addresses and "不限" for check items. getWeightCategory and
 * getSupply map the chosen labels to integer codes, with -1 for anything unrecognised, and the
 * constructor seeds most lists with one default entry.
 */
package com.bx.hmm.vehicle.entity;

import android.text.TextUtils;

import com.bx.hmm.service.entity.AbstractEntity;
import com.bx.hmm.utility.entity.ICheckItem;

import java.util.ArrayList;
import java.util.List;

public class FindGoodsEntity extends AbstractEntity {

    /**
     * Stored and returned as given; no format is checked here.
     */
    private String sendDate;
    /**
     * Starts empty, unlike destinationAddress, so a fresh instance gives "全境" from both origin
     * string methods.
     */
    private List<FindAddressEntity> originAddress = new ArrayList<>();
    private List<FindAddressEntity> destinationAddress = new ArrayList<>();
    /**
     * These four lists hold ICheckItem values whose getName result feeds the matching *String
     * method.
     */
    private List<ICheckItem> goodsCategorys;
    private List<ICheckItem> vehicleCategorys;
    private List<ICheckItem> vehicleLengths;
    private List<ICheckItem> vehicleWeights;
    private String goodsWeightType;
    private double goodsWeight;
    private String goodsSupply;
    private String auth;


    /**
     * Destination gets one default address while origin stays empty. Each category list gets one
     * default item, and the goods-category item is named "不限", so getGoodsCategorysString returns
     * "不限" until that list is changed.
     */
    public FindGoodsEntity() {
        destinationAddress.add(new FindAddressEntity());
        goodsCategorys = new ArrayList<ICheckItem>();
        goodsCategorys.add(new GoodsCategoryEntity());
        vehicleCategorys = new ArrayList<ICheckItem>();
        vehicleCategorys.add(new VehicleCategoryEntity());
        vehicleLengths = new ArrayList<ICheckItem>();
        vehicleLengths.add(new VehicleLengthEntity());
        vehicleWeights = new ArrayList<ICheckItem>();
        vehicleWeights.add(new VehicleWeightEntity());
        goodsWeightType = "重货";
        // The float literal widens to the double field; 0 means no weight has been set.
        goodsWeight = 0.0f;
        goodsSupply = "不限";
        // getSupply maps "不限" to -1, so a fresh instance reports no supply code.
        auth = "不限";
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    /**
     * Returns the live list, so callers that add or remove entries change what the origin string
     * methods produce.
     */
    public List<FindAddressEntity> getOriginAddress() {
        return originAddress;
    }

    /**
     * Replacing the list with null makes getOringinProvinceString and getOringinCityString throw,
     * since both call size first.
     */
    public void setOriginAddress(
            List<FindAddressEntity> originAddress) {
        this.originAddress = originAddress;
    }

    /**
     * Example: provinces "A", "全境", "B" give "'A','B'", while a list holding only "全境" entries
     * gives "全境", as does an empty list.
     */
    public String getOringinProvinceString() {
        String item = "";
        if (originAddress.size() == 0) {
            item = "全境";
        } else {
            for (int i = 0; i < originAddress.size(); ++i) {
                // Wildcard entries are dropped so they never appear in the joined filter.
                if (TextUtils.equals(originAddress.get(i).getProvince(), "全境"))
                    continue;
                // A comma goes in only after the first kept value, so the result never starts with
                // one.
                if (!TextUtils.isEmpty(item))
                    item += ",";
                // A null province is not skipped and is written as 'null', because string
                // concatenation turns null into that text.
                item += "'" + originAddress.get(i).getProvince() + "'";
            }
            // Reached when every entry was a wildcard; without it the method would return an empty
            // string.
            if (TextUtils.isEmpty(item))
                item = "全境";
        }
        return item;
    }

    /**
     * Same join as getOringinProvinceString, applied to each origin address's city.
     */
    public String getOringinCityString() {
        String item = "";
        if (originAddress.size() == 0) {
            item = "全境";
        } else {
            for (int i = 0; i < originAddress.size(); ++i) {
                if (TextUtils.equals(originAddress.get(i).getCity(), "全境"))
                    continue;
                if (!TextUtils.isEmpty(item))
                    item += ",";
                item += "'" + originAddress.get(i).getCity() + "'";
            }
            if (TextUtils.isEmpty(item))
                item = "全境";
        }
        return item;
    }

    public List<FindAddressEntity> getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(
            List<FindAddressEntity> destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * Same join over destination provinces; a fresh instance holds one default address, so the
     * result depends on that entry's province.
     */
    public String getDestinationProvinceString() {
        String item = "";
        if (destinationAddress.size() == 0) {
            item = "全境";
        } else {
            for (int i = 0; i < destinationAddress.size(); ++i) {
                if (TextUtils.equals(destinationAddress.get(i).getProvince(), "全境"))
                    continue;
                if (!TextUtils.isEmpty(item))
                    item += ",";
                item += "'" + destinationAddress.get(i).getProvince() + "'";
            }
            if (TextUtils.isEmpty(item))
                item = "全境";
        }
        return item;
    }

    /**
     * Same join over destination cities, with the same dependence on the default entry.
     */
    public String getDestinationCityString() {
        String item = "";
        if (destinationAddress.size() == 0) {
            item = "全境";
        } else {
            for (int i = 0; i < destinationAddress.size(); ++i) {
                if (TextUtils.equals(destinationAddress.get(i).getCity(), "全境"))
                    continue;
                if (!TextUtils.isEmpty(item))
                    item += ",";
                item += "'" + destinationAddress.get(i).getCity() + "'";
            }
            if (TextUtils.isEmpty(item))
                item = "全境";
        }
        return item;
    }

    public List<ICheckItem> getVehicleCategorys() {
        return vehicleCategorys;
    }

    public void setVehicleCategorys(
            List<ICheckItem> vehicleCategorys) {
        this.vehicleCategorys = vehicleCategorys;
    }

    /**
     * Joins check-item names the way the address methods do, but the wildcard is "不限"; for example
     * names "X" and "不限" give "'X'".
     */
    public String getVehicleCategorysString() {
        String item = "";
        if (vehicleCategorys.size() == 0) {
            item = "不限";
        } else {
            for (int i = 0; i < vehicleCategorys.size(); ++i) {
                if (TextUtils.equals(vehicleCategorys.get(i).getName(), "不限"))
                    continue;
                if (!TextUtils.isEmpty(item))
                    item += ",";
                item += "'" + vehicleCategorys.get(i).getName() + "'";
            }
            if (TextUtils.isEmpty(item))
                item = "不限";
        }
        return item;
    }

    public List<ICheckItem> getVehicleWeights() {
        return vehicleWeights;
    }

    public void setVehicleWeights(List<ICheckItem> vehicleWeights) {
        this.vehicleWeights = vehicleWeights;
    }

    /**
     * Same join over vehicle weight names.
     */
    public String getVehicleWeightsString() {
        String item = "";
        if (vehicleWeights.size() == 0) {
            item = "不限";
        } else {
            for (int i = 0; i < vehicleWeights.size(); ++i) {
                if (TextUtils.equals(vehicleWeights.get(i).getName(), "不限"))
                    continue;
                if (!TextUtils.isEmpty(item))
                    item += ",";
                item += "'" + vehicleWeights.get(i).getName() + "'";
            }
            if (TextUtils.isEmpty(item))
                item = "不限";
        }
        return item;
    }

    public List<ICheckItem> getVehicleLengths() {
        return vehicleLengths;
    }

    public void setVehicleLengths(
            List<ICheckItem> vehicleLengths) {
        this.vehicleLengths = vehicleLengths;
    }

    /**
     * Same join over vehicle length names.
     */
    public String getVehicleLengthsString() {
        String item = "";
        if (vehicleLengths.size() == 0) {
            item = "不限";
        } else {
            for (int i = 0; i < vehicleLengths.size(); ++i) {
                if (TextUtils.equals(vehicleLengths.get(i).getName(), "不限"))
                    continue;
                if (!TextUtils.isEmpty(item))
                    item += ",";
                item += "'" + vehicleLengths.get(i).getName() + "'";
            }
            if (TextUtils.isEmpty(item))
                item = "不限";
        }
        return item;
    }

    public List<ICheckItem> getGoodsCategorys() {
        return goodsCategorys;
    }

    public void setGoodsCategorys(
            List<ICheckItem> goodsCategorys) {
        this.goodsCategorys = goodsCategorys;
    }

    /**
     * Same join over goods category names; a fresh instance returns "不限" because its only item
     * carries that name.
     */
    public String getGoodsCategorysString() {
        String item = "";
        if (goodsCategorys.size() == 0) {
            item = "不限";
        } else {
            for (int i = 0; i < goodsCategorys.size(); ++i) {
                if (TextUtils.equals(goodsCategorys.get(i).getName(), "不限"))
                    continue;
                if (!TextUtils.isEmpty(item))
                    item += ",";
                item += "'" + goodsCategorys.get(i).getName() + "'";
            }
            if (TextUtils.isEmpty(item))
                item = "不限";
        }
        return item;
    }

    public String getGoodsWeightType() {
        return goodsWeightType;
    }

    public void setGoodsWeightType(String goodsWeightType) {
        this.goodsWeightType = goodsWeightType;
    }

    public double getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsSupply() {
        return goodsSupply;
    }

    /**
     * "重货" gives 1, "泡货" gives 2, and any other value including null gives -1; the constructor's
     * default yields 1.
     */
    public int getWeightCategory(){
        int weightCategory = -1;
       if (TextUtils.equals("重货", this.goodsWeightType)){
           weightCategory = 1;
       }
        else if (TextUtils.equals("泡货", this.goodsWeightType)){
           weightCategory = 2;
       }
        return weightCategory;
    }

    /**
     * "即时货源" gives 1, "长期货源" gives 2, "货运专线" gives 3, and anything else, including the default
     * "不限" or null, gives -1.
     */
    public int getSupply(){
        int supply = -1;
        if (TextUtils.equals("即时货源", this.goodsSupply)){
            supply = 1;
        }
        else if (TextUtils.equals("长期货源", this.goodsSupply)){
            supply = 2;
        }
        else if (TextUtils.equals("货运专线", this.goodsSupply)){
            supply = 3;
        }
        return supply;
    }

    public void setGoodsSupply(String goodsSupply) {
        this.goodsSupply = goodsSupply;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }


}

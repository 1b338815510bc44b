/*
 * Get and set contract for an address as three plain strings.
 */
package com.bx.hmm.utility.entity;

public interface IAddressItem {
    String getProvince();
    String getCity();
    String getDistrict();
    void setProvince(String province);
    void setCity(String city);
    void setDistrict(String District);
}

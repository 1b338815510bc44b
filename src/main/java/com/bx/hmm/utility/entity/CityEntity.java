/*
 * A city node in a province-city-district tree that holds an ordered list of districts and a
 * reference back to its province. addDistrict keeps both directions in step by setting the
 * district's city, while clear empties only the list and leaves each district's city reference as
 * it was.
 */
package com.bx.hmm.utility.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市实体
 */
public final class CityEntity extends AreaEntity {
    private List<DistrictEntity> districtItems;
    private ProvinceEntity province;
    
    /**
     * Empty name and code; the province stays null until setProvince or ProvinceEntity.addCity
     * sets it.
     */
    public CityEntity(){
        this("","");
    }
    /**
     * 城市实体
     * @param name 城市名称
     * @param code 城市代码
     */
    public CityEntity(String name,String code) {
        super(name,code);
        this.districtItems = new ArrayList<DistrictEntity>();
        this.province = null;
    }

    /**
     * 添加县区对象,添加后将把城市设为当前对象
     * @param district
     */
    public void addDistrict(DistrictEntity district){
        // contains uses equals, so a district already listed is skipped, as is null, and no
        // district is back-linked twice.
        if(district!=null && !this.districtItems.contains(district)){
            this.districtItems.add(district);
            district.setCity(this);
        }
    }

    /**
     * 清除县区缓存数据
     */
    public void clear(){
        this.districtItems.clear();
    }

    /**
     * 获取城市所属的省份对象
     * @return 该城市所属的省份,没有返回null
     */
    public ProvinceEntity getProvince() {
        return province;
    }

    /**
     * 设置城市所属的省份对象
     * @param province 该城市所属的省份
     */
    public void setProvince(ProvinceEntity province) {
        this.province = province;
    }

    public List<DistrictEntity> getDistrictItems(){
        // Returns the live list, so changes made by callers alter this city's districts.
        return this.districtItems;
    }
}

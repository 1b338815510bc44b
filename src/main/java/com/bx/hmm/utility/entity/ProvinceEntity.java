/*
 * Top of the area tree: a province that owns its city list, where addCity also sets each city's
 * province back reference.
 */
package com.bx.hmm.utility.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份实体
 */
public final class ProvinceEntity extends AreaEntity {
    private List<CityEntity> cityItems;

    public ProvinceEntity(){
        this("","");
    }
    /**
     * 省份实体
     * @param name 省份名称
     * @param code 省份代码
     */
    public ProvinceEntity(String name,String code) {
        super(name,code);

        this.cityItems = new ArrayList<CityEntity>();
    }

    /**
     * 添加城市对象,添加后把省份设为当前对象
     * @param city 城市对象
     */
    public void addCity(CityEntity city){
        // Null cities and cities already listed (judged by equals) are skipped, so the list has no
        // duplicates.
        if(city!=null && !this.cityItems.contains(city)){
            this.cityItems.add(city);
            city.setProvince(this);
        }
    }

    /**
     * 获取城市列表
     * @return 当前省份包含的城市列表
     */
    public List<CityEntity> getCityItems(){
        return this.cityItems;
    }

    /**
     * 清除所有城市缓存数据
     */
    public void clear(){
        // Cities removed here keep their province reference.
        this.cityItems.clear();
    }
}

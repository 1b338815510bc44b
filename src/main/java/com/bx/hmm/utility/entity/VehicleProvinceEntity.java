/*
 * Groups vehicle codes under a province name in an ordered list with no null entries and no
 * duplicates by equals; unlike the area entities, the codes get no back reference.
 */
package com.bx.hmm.utility.entity;

import java.util.ArrayList;
import java.util.List;

public final class VehicleProvinceEntity {
    private String name;
    private List<VehicleCodeEntity> codeItems;

    public VehicleProvinceEntity(){
        this("");
    }
    public VehicleProvinceEntity(String name) {
        this.name = name;

        this.codeItems = new ArrayList<VehicleCodeEntity>();
    }

    /**
     * 车辆省份名称
     * @return
     */
    public String getName(){
        return this.name;
    }

    public void setName(String name){
        this.name = name;
    }

    public void addVehicleCode(VehicleCodeEntity code){
        // Null codes and codes already listed are dropped silently.
        if(code!=null && !this.codeItems.contains(code)){
            this.codeItems.add(code);
        }
    }

    /**
     * 车辆省份对应的代码集合
     * @return
     */
    public List<VehicleCodeEntity> getVehicleCodes(){
        // Returns the live list, not a copy.
        return this.codeItems;
    }

    /**
     * 清除代码集合数据
     */
    public void clear(){
        this.codeItems.clear();
    }
}

package com.bx.hmm.utility.entity;

/**
 * 县区实体
 */
public final class DistrictEntity extends AreaEntity {
    private CityEntity city;

    /**
     * Unlike the two-argument constructor, leaves city at its field default of null.
     */
    public DistrictEntity(){
        super("","");
    }
    /**
     * 县区实体
     * @param name 县区名称
     * @param code 县区代码
     */
    public DistrictEntity(String name,String code) {
        super(name,code);
        this.city = null;
    }

    /**
     * 获取县区所属的城市对象
     * @return 该县区所属的城市对象,没有返回null
     */
    public CityEntity getCity() {
        return city;
    }

    /**
     * 设置县区所属的城市对象
     * @param city 该县区所属的城市
     */
    public void setCity(CityEntity city) {
        // Does not add this district to the city's list; use CityEntity.addDistrict for both
        // sides.
        this.city = city;
    }
}

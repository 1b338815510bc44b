package com.bx.hmm.utility.entity;

/**
 * 区域实体:省份、城市、县区的公共部分(名称和代码)
 */
public class AreaEntity {
    /**
     * Shared by province, city and district entities.
     */
    protected String name;

    /**
     * 区域实体
     * @param name 区域名称
     * @param code 区域代码
     */
    public AreaEntity(String name, String code) {
        this.name = name;
    }

    /**
     * 获取区域名称
     * @return 区域名称
     */
    public String getName() {
        return this.name;
    }
}

package com.bx.hmm.utility.entity;

/**
 * 车牌代码实体,例如 "京A",由 VehicleCodeParser 填充
 */
public final class VehicleCodeEntity {
    private String code;

    /**
     * 车牌代码实体
     * @param code 车牌代码(省份简称加城市字母)
     */
    public VehicleCodeEntity(String code) {
        // For example "京A": province abbreviation plus city letter.
        this.code = code;
    }

    /**
     * 车牌代码
     * @return
     */
    public String getCode() {
        return this.code;
    }
}

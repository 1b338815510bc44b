package com.bx.hmm.utility.entity;

import org.json.JSONObject;

/**
 * 包含几个常用属性的标准接口
 */
public interface ICheckItem {
    /**
     * 是否选中调用此方法
     * @return 当前是否选中
     */
    boolean getChecked();
    /**
     * 选中与取消调用此方法
     * @param  checked 设置选中参数
     */
    void setChecked(boolean checked);

    /**
     * 使用唯一标识符过去当前实体对象
     * @return 当前实体对象的模型对应的唯一标识
     */
    int getId();
    /**
     * 设置当前实体对象的模型对应的唯一标识
     * @param  id 当前选中的数据模型对应的唯一标识
     */
    void setId(int id);

    /**
     * 获取当前数据模型对应的显示名称
     * @return 当前数据模型对应的显示名称
     */
    String getName();
    /**
     * 设置当前数据模型对应的显示名称
     * @param  name 设置当前选中数据模型对应的显示名称
     */
    void setName(String name);

    /**
     * 获取当前数据模型对应的json对象
     * @return 当前数据模型对应的json对象
     */
    JSONObject getJson();
    /**
     * 获取当前数据模型对应的json字符对象
     * @return 当前数据模型对应的json字符对象
     */
    String getJsonString();
}

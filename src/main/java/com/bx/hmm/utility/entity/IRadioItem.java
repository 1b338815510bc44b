package com.bx.hmm.utility.entity;

/**
 * Same check, id and name contract as ICheckItem, but without JSON access.
 */
public interface IRadioItem {
    /**
     * 是否选中
     * @return
     */
    boolean getChecked();

    /**
     * 选中调用此方法
     * @param checked
     */
    void setChecked(boolean checked);

    /**
     * 唯一标识
     * @return
     */
    int getId();
    void setId(int id);

    /**
     * 按钮名称
     * @return
     */
    String getName();
    void setName(String name);
}

package com.bx.hmm.utility.entity;

/**
 * 性别
 */
public enum SexEnum {
    /**
     * 保密
     */
    Secrecy,
    /**
     * 男
     */
    Man,
    /**
     * 女
     */
    WoMen
}

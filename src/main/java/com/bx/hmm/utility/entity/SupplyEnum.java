/*
 * Four supply modes, with none as the last constant.
 */
package com.bx.hmm.utility.entity;

/**
 * 供应方式
 */
public enum SupplyEnum {
    ImmediateSupply,
    LongTermSupply,
    FreightLine,
    none;
}

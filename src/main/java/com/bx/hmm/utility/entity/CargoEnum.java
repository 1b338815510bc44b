/*
 * Three-value enum classifying cargo, with No as the third choice.
 */
package com.bx.hmm.utility.entity;

public enum CargoEnum {
    /**
     * 重货
     */
    HeavyCargo,
    /**
     * 抛货
     */
    Cargo,
    No
}

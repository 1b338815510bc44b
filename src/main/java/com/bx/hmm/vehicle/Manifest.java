/*
 * Holds the name of the custom JPush message permission.
 */
package com.bx.hmm.vehicle;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bx.hmm.vehicle.permission.JPUSH_MESSAGE";
    }
}

// Stand-in for the Baidu map SDK's MyLocationConfiguration: only its LocationMode type is named by the app.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /**
     * Has no constants, unlike the SDK's NORMAL, FOLLOWING and COMPASS.
     */
    public enum LocationMode {
    }
}

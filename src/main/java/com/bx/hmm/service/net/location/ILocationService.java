/*
 * Declares what a location provider offers: the resolved place as separate parts and as one joined
 * string, the coordinates with a radius, start and stop control, and settings for GPS use and the
 * update step.
 */
package com.bx.hmm.service.net.location;

import java.util.Date;

public interface ILocationService {

    public String getProvince();

    public String getCity();
    public String getDistrict();
    
    public String getAddress();
    public String getAddressInfo();
    
    public double getLatitude();
    
    public double getLongitude();
    
    public float getRadius();
    
    public boolean start() throws Exception;
    
    public boolean stop() throws Exception;
    public boolean isStarted();
    
    public boolean setOpenGPS(boolean isOpen);
    /**
     * 设置更新距离步进
     */
    public boolean setUpdateStep(int updateStep);
    public int getUpdateStep();

    public Date getLocationDate();
}

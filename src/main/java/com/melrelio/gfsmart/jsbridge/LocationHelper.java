/*
 * Wraps one AMap location client in a lazily created singleton. startLocation builds and
 * configures the client on its first call and then starts continuous updates. stopLocation pauses
 * the updates but keeps the client, so a later start reuses the same options. Fixes arrive in
 * onLocationChanged, which keeps nothing. Callers read the client's cached fix through
 * getLastKnownLocation, which starts locating first if no client exists yet.
 */
package com.melrelio.gfsmart.jsbridge;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melrelio.gfsmart.app.GfApplication;

public class LocationHelper implements AMapLocationListener {
    private AMapLocationClient locationClient = null;   //定位全局变量
    private AMapLocationClientOption locationOption = null;
    private static LocationHelper instance = null;

    public static LocationHelper getInstance(){
        if(instance==null)
            instance = new LocationHelper();
        return instance;
    }

     public void startLocation(){
         if (locationClient == null) {
             locationClient = new AMapLocationClient(GfApplication.getInstance());
             locationOption = new AMapLocationClientOption();
             //设置定位模式
             locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
             locationOption.setNeedAddress(true);
             locationOption.setOnceLocation(false);//after start, continous.
             locationOption.setWifiActiveScan(true);
             locationOption.setMockEnable(false);//sim location not allowed.
             // The interval is in milliseconds, so 30000 asks for a fix about every 30 seconds
             // while continuous mode is on.
             locationOption.setInterval(30000);
             locationClient.setLocationOption(locationOption);
             // Registers this object, so each fix is delivered to onLocationChanged.
             locationClient.setLocationListener(this);
         }
         locationClient.startLocation();
    }

    public void stopLocation(){
        if(locationClient!=null)
            locationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
    }

    /**
     * Calling this before startLocation starts continuous updates as a side effect, and they keep
     * running until stopLocation is called.
     */
    public AMapLocation getLastKnownLocation(){
        if(locationClient==null)
            startLocation();
        return locationClient.getLastKnownLocation();
    }
}

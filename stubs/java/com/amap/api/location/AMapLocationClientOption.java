/*
 * Stand-in for the location SDK's client options: the settings that AMapLocationClient reads.
 */
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving(LocationManager.NETWORK_PROVIDER);

        final String provider;

        AMapLocationMode(String provider) {
            this.provider = provider;
        }
    }

    AMapLocationMode mode = AMapLocationMode.Battery_Saving;
    boolean needAddress;
    boolean onceLocation;
    boolean mockEnable;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** Wi-Fi scanning is the platform's business here. */
    public void setWifiActiveScan(boolean activeScan) {
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}

/*
 * Stand-in for the location SDK's listener interface.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

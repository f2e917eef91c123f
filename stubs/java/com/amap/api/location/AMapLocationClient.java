/*
 * Stand-in for the location SDK's client, handing on to the platform's LocationManager for fixes
 * and to its Geocoder for the address.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient implements LocationListener {
    private final Context context;
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation last;

    public AMapLocationClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        try {
            if (option.onceLocation) {
                manager.requestSingleUpdate(option.mode.provider, this, Looper.getMainLooper());
            } else {
                manager.requestLocationUpdates(option.mode.provider, option.interval, 0, this,
                        Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission or no such provider: no updates, as with no signal.
        }
    }

    public void stopLocation() {
        manager.removeUpdates(this);
    }

    /** The newest fix, else the provider's last known one; null when there is none. */
    public AMapLocation getLastKnownLocation() {
        if (last != null) {
            return last;
        }
        try {
            Location fix = manager.getLastKnownLocation(option.mode.provider);
            return fix == null ? null : toAMapLocation(fix);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void onLocationChanged(Location fix) {
        if (fix.isFromMockProvider() && !option.mockEnable) {
            return;
        }
        last = toAMapLocation(fix);
        if (listener != null) {
            listener.onLocationChanged(last);
        }
    }

    private AMapLocation toAMapLocation(Location fix) {
        Address address = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (IOException e) {
                // No address: the fix goes on without it.
            }
        }
        return new AMapLocation(fix, address);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

package com.melrelio.gfsmart.jsbridge;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's ShadowGeocoder with one address book for every Geocoder, as the app makes its own. */
@Implements(Geocoder.class)
public class ShadowAddressGeocoder {
    public static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}

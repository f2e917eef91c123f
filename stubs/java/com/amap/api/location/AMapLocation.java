/*
 * Stand-in for the location SDK's AMapLocation: a platform Location with the address fields that
 * AMapLocationClient fills from the platform's Geocoder.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String cityCode;
    private String adCode;

    AMapLocation(Location fix, Address address) {
        super(fix);
        if (address != null) {
            country = address.getCountryName();
            province = address.getAdminArea();
            city = address.getLocality();
            district = address.getSubLocality();
            street = address.getThoroughfare();
            // Geocoder has no city or area codes; its nearest fields stand in for them.
            cityCode = address.getSubAdminArea();
            adCode = address.getPostalCode();
        }
    }

    /** 0 for a fix; the client hands on no location without one. */
    public int getErrorCode() {
        return 0;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}

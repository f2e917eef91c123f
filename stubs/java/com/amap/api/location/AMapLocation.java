/*
 * Stand-in for the location SDK's AMapLocation: a platform Location with the address fields that
 * AMapLocationClient fills from the platform's Geocoder.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String cityCode = "";
    private String adCode = "";

    AMapLocation(Location fix, Address address) {
        super(fix);
        if (address != null) {
            country = orEmpty(address.getCountryName());
            province = orEmpty(address.getAdminArea());
            city = orEmpty(address.getLocality());
            district = orEmpty(address.getSubLocality());
            street = orEmpty(address.getThoroughfare());
            // Geocoder has no city or area codes; its nearest fields stand in for them.
            cityCode = orEmpty(address.getSubAdminArea());
            adCode = orEmpty(address.getPostalCode());
        }
    }

    /** As the SDK: an address field it has not got is "", not null. */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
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

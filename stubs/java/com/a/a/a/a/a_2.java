/*
 * Stand-in for the Wi-Fi smart-config library's Wi-Fi helper: the current network, read through
 * the platform's WifiManager.
 */
package com.a.a.a.a;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class a_2 {
    private final WifiManager wifiManager;

    public a_2(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    private WifiInfo connection() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null || info.getNetworkId() == -1 ? null : info;
    }

    /** The current SSID without its quotes; null when not connected. */
    public String a() {
        WifiInfo info = connection();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The current BSSID; null when not connected. */
    public String b() {
        WifiInfo info = connection();
        return info == null ? null : info.getBSSID();
    }
}

/*
 * Stand-in for the Wi-Fi smart-config library's config task. A device is not rebuilt here: the
 * device's side is a plain stand-in that reports the device joined, with the BSSID it was given,
 * at the loopback address.
 */
package com.a.a.a;

import android.content.Context;

import java.net.InetAddress;

public class b_2 implements e_2 {
    private final String bssid;

    public b_2(String ssid, String bssid, String password, boolean encrypt, int timeoutMs,
               Context context) {
        this.bssid = bssid;
    }

    @Override
    public d_2 a() {
        return new d_2(true, bssid, false, InetAddress.getLoopbackAddress());
    }
}

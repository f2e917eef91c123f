/*
 * Stand-in for the Wi-Fi smart-config library's device query. A device is not rebuilt here: the
 * device at an address is a plain stand-in whose ids are taken from its BSSID.
 */
package com.a.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** The devices at that address; none for a null BSSID. */
    public static List<b> a(String bssid, String ip) {
        List<b> devices = new ArrayList<b>();
        if (bssid != null) {
            String id = bssid.replace(":", "").toUpperCase();
            devices.add(new b("0.9", "M" + id, id, "smartplug"));
        }
        return devices;
    }
}

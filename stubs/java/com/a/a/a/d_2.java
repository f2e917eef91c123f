/*
 * Stand-in for the Wi-Fi smart-config library's result.
 */
package com.a.a.a;

import java.net.InetAddress;

public class d_2 {
    private final boolean joined;
    private final String bssid;
    private final boolean cancelled;
    private final InetAddress address;

    public d_2(boolean joined, String bssid, boolean cancelled, InetAddress address) {
        this.joined = joined;
        this.bssid = bssid;
        this.cancelled = cancelled;
        this.address = address;
    }

    /** The device joined the network. */
    public boolean a() {
        return joined;
    }

    /** The device's BSSID. */
    public String b() {
        return bssid;
    }

    /** The task was cancelled. */
    public boolean c() {
        return cancelled;
    }

    /** The device's address. */
    public InetAddress d() {
        return address;
    }
}

/*
 * Stand-in for the Wi-Fi smart-config library's configured device.
 */
package com.a.a.a.b;

public class b {
    private boolean cancelled;
    private String sdkVersion;
    private String moduleId;
    private String deviceId;
    private String deviceType;

    public b() {
    }

    b(String sdkVersion, String moduleId, String deviceId, String deviceType) {
        this.sdkVersion = sdkVersion;
        this.moduleId = moduleId;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    /** Marks it cancelled. */
    public void a(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** True for a device that is not cancelled and has a device id. */
    public static boolean a(b device) {
        return device != null && !device.cancelled && device.deviceId != null
                && !device.deviceId.isEmpty();
    }

    /** SDK version. */
    public String a() {
        return sdkVersion;
    }

    /** Module id. */
    public String b() {
        return moduleId;
    }

    /** Device id. */
    public String c() {
        return deviceId;
    }

    /** Device type. */
    public String d() {
        return deviceType;
    }
}

/*
 * Exposes two strings from the native library JniUtil, which loads when this class initializes.
 */
package com.melrelio.gfsmart.utils;

public class JniUtil {
    static {
        System.loadLibrary("JniUtil");
    }

    public static native String getTokenFromNative();
    public static native String getAesKeyNative();
}

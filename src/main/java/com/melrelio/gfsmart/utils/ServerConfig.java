/*
 * Constants shared by the signing code: xorKey for TokenDecoder, appTag for UrlSigner's sign, and
 * the API base URL with a system-property override.
 */
package com.melrelio.gfsmart.utils;

public class ServerConfig {
    public static byte xorKey = 122;
    /**
     * Passed as the first argument to DeviceAppUtils.md5Sign in UrlSigner.buildSignedUrl.
     */
    public static String appTag = "gfzn";
    private static String apiBaseUrl = "http://platform.vendor.example:8080/digitCoreMange";
    private static String backupBaseUrl = "http://platform.vendor.example:8080/digitCoreMange";

    /** The system property gfsmart.apiBaseUrl points the app at another API server. */
    public static String getApiBaseUrl(){
        // Returns the built-in apiBaseUrl when the property is not set.
        return System.getProperty("gfsmart.apiBaseUrl", apiBaseUrl);
    }

    public static String getLoginUrl(){
        return "https://www.vendor.example/app/mobileLogin.do";
    }

    public static String getIndexUrl(){
        return "https://www.vendor.example/app/mobileIndexSingel.do";
    }
}

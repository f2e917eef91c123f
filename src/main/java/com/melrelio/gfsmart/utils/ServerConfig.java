package com.melrelio.gfsmart.utils;

public class ServerConfig {
    public static byte xorKey = 122;
    public static String appTag = "gfzn";
    private static String apiBaseUrl = System.getProperty("gfsmart.apiBaseUrl", "http://platform.vendor.example:8080/digitCoreMange");
    private static String backupBaseUrl = "http://platform.vendor.example:8080/digitCoreMange";

    public static String getApiBaseUrl(){
        return apiBaseUrl;
    }

    public static String getLoginUrl(){
        return "http://www.vendor.example/app/mobileLogin.do";
    }

    public static String getIndexUrl(){
        return "http://www.vendor.example/app/mobileIndexSingel.do";
    }
}

/*
 * Gathers device identity, app metadata and the logged-in user behind static methods that reach
 * Android services and the package manager through the GfApplication singleton. getDeviceUniqueId
 * falls back from the telephony ID to the Wi-Fi MAC address to a stored random UUID, and saves
 * that UUID so later calls reuse it. The user is cached in the static user field and mirrored as
 * JSON in UserKeyValueStore under "key_user_info"; setUser writes both, and getUser restores the
 * field from the store when it is empty. The version name and release channel are cached in static
 * fields once a non-empty value has been read.
 */
package com.melrelio.gfsmart.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melrelio.gfsmart.app.GfApplication;
import com.melrelio.gfsmart.model.UserInfo;
import com.melrelio.gfsmart.prefs.UserKeyValueStore;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:设备和app相关工具类.
 */
public class DeviceAppUtils {
    public static String hexDigits = "0123456789ABCDEF";
    /**
     * Cached version name; getAppVersion reads it again while it is null or empty.
     */
    public static String appVersion = null;
    //登陆用户信息.
    public static UserInfo user = null;
    //发布渠道
    private static String releaseChannel;

    /**
     * 获取设备id.
     */
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) GfApplication.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // May be null or empty, in which case getDeviceUniqueId moves on to its next source.
            return tm.getDeviceId();
        }
        return null;
    }

    //MD5(appId + time + token) 的大写十六进制签名
    public static String md5Sign(String appId, String token, String time) {
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // The time goes before the token, which is not the parameter order. Changing it
            // changes every signature.
            String tokenStr = appId + time + token;
            // Bytes are taken in gb2312, so any non-ASCII character in the input hashes
            // differently than it would under UTF-8.
            byte[] md5digest = digest.digest((tokenStr).getBytes("gb2312"));
            String md5 = toHexString(md5digest);
            // toHexString emits lowercase digits, so they are raised here; for example, a byte
            // 0x0A becomes "0a" and then "0A".
            md5 = md5.toUpperCase(Locale.getDefault());
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Callers get an empty string, not null, when the digest or the encoding is unavailable.
        return "";
    }

    public static String toHexString(byte[] b) { //二进制转字符串
        String hs = "";
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking turns the signed byte into 0..255; byte -1 gives 255, which prints as "ff"
            // rather than a negative value.
            tmp = Integer.toHexString(b[n] & 0xFF);
            // Single digits are zero-padded (0x05 gives "05"), so each byte yields exactly two
            // characters and a 16-byte MD5 yields 32.
            if (tmp.length() == 1) {
                hs = hs + "0" + tmp;
            } else {
                hs = hs + tmp;
            }
        }
        return hs;
    }

    /**
     * 设置登陆用户信息.
     */
    public static void setUser(UserInfo ui) {
        DeviceAppUtils.user = ui;
        if (DeviceAppUtils.user != null) {
            UserKeyValueStore.putValue(null,"key_user_info",DeviceAppUtils.user.toJson());
        } else {
            // An empty string marks "no user", which getUser treats the same as a missing entry.
            UserKeyValueStore.putValue(null,"key_user_info","");
        }
    }

    /**
     * 获取wifi mac地址.
     */
    public static String getWifiMacAddress() {
        WifiManager wm = (WifiManager) GfApplication.getInstance().getSystemService(
                Context.WIFI_SERVICE);
        // Unlike getDeviceId, the manager is used without a null check.
        return wm.getConnectionInfo().getMacAddress();
    }

    public static String getDeviceUniqueId() {
        String deviceId = getDeviceId();
        // Each source is tried only if the one before it gave null or empty.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getWifiMacAddress();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UserKeyValueStore.getValue(null, "key_tmp_device_id");
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            // Stored so the same generated ID comes back on later calls for as long as the earlier
            // sources stay empty.
            UserKeyValueStore.putValue(null, "key_tmp_device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * 获取应用版本号.
     */
    public static String getAppVersion() {
        if(appVersion == null || appVersion.length() == 0){
            // readVersionName returns "" when the package lookup fails, which leaves the cache
            // empty and causes a retry on the next call.
            appVersion = readVersionName();
        }
        return appVersion;
    }

   /**
    * 读取渠道
    */
   public static String getReleaseChannel(){
       if(!TextUtils.isEmpty(releaseChannel)){
            return releaseChannel;
       }
       Context context = GfApplication.getInstance();
       try {
           ApplicationInfo appInfo = context
                   .getPackageManager()
                   .getApplicationInfo(context.getPackageName(),
                           PackageManager.GET_META_DATA);
           // Read from the manifest meta-data key RELEASE_CHANNEL; if the lookup throws, the field
           // stays unset and the next call tries again.
           releaseChannel = appInfo.metaData.getString("RELEASE_CHANNEL");
       } catch(PackageManager.NameNotFoundException e) {
           e.printStackTrace();
       }
       return releaseChannel;
   }

    public static boolean isLoggedIn() {
        UserInfo user = getUser();
        // A user counts as logged in only with a positive user ID, not merely because an object
        // exists.
        return (user != null &&user.getUserId()>0);
    }

    public static UserInfo getUser(){
        if(user != null){
            return user;
        }
        String value = UserKeyValueStore.getValue(null,"key_user_info");
        if (!TextUtils.isEmpty(value)) {
            // The object is assigned to the static cache before parsing, so even if the JSON fails
            // to parse, this partly filled instance is what later calls return.
            user = new UserInfo();

            JSONObject jo;
            try {
                jo = new JSONObject(value);
                user.parseData(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return user;
        }
        return null;
    }

    private static String readVersionName() {
        String versionName = "";
        Context context = GfApplication.getInstance();
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

/*
 * Appends device, user and signature query parameters to a URL before it is loaded. buildSignedUrl
 * adds userId, version and channel only when the URL lacks them, and it always adds device type,
 * device id and screen metrics. It ends with cTime and a sign that md5Sign computes from
 * ServerConfig.appTag, a token from native code and that same cTime. encryptParam turns the user
 * id into AES ciphertext, then Base64-encodes and URL-encodes it so it fits in a query string.
 */
package com.melrelio.gfsmart.jsbridge;

import android.net.Uri;

import com.melrelio.gfsmart.model.UserInfo;
import com.melrelio.gfsmart.utils.AesEncryptor;
import com.melrelio.gfsmart.utils.Base64Encoder;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.JniUtil;
import com.melrelio.gfsmart.utils.ScreenInfo;
import com.melrelio.gfsmart.utils.ServerConfig;
import com.melrelio.gfsmart.utils.TokenDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlSigner {

    public static String buildSignedUrl(String originalUrl) {
        // Uri.getQueryParameter throws UnsupportedOperationException for an opaque URI such as
        // mailto:x, so originalUrl must be hierarchical.
        Uri uri = Uri.parse(originalUrl);
        StringBuilder sb = new StringBuilder(originalUrl);
        if(originalUrl.indexOf("?") < 0){
            sb.append("?");
        }else{
            sb.append("&");
        }

        UserInfo userInfo = DeviceAppUtils.getUser();
        if(UserInfo.isValid(userInfo) && uri.getQueryParameter("userId") == null){
            String encrypedUserId = encryptParam(String.valueOf(userInfo.getUserId()));
            sb.append("userId=").append(encrypedUserId).append("&");
        }

        if(uri.getQueryParameter("version") == null){
            sb.append("version=").append(DeviceAppUtils.getAppVersion()).append("&");
        }

        sb.append("deviceType=").append("android").append("&");
        sb.append("deviceId=").append(DeviceAppUtils.getDeviceUniqueId()).append("&");

        if(uri.getQueryParameter("channel") == null){
            sb.append("channel=").append(DeviceAppUtils.getReleaseChannel()).append("&");
        }

        sb.append("dpi=").append(ScreenInfo.getDensityDpi()).append("&");
        sb.append("screenWidth=").append(ScreenInfo.getWidthPixels()).append("&");
        sb.append("screenHeight=").append(ScreenInfo.getHeightPixels()).append("&");

        // cTime is sent as a plain parameter and is also an input to the sign, which ties each
        // sign to the time value sent with it.
        String token = TokenDecoder.decodeToken(JniUtil.getTokenFromNative());
        String cTime = String.valueOf(System.currentTimeMillis());
        String sign = DeviceAppUtils.md5Sign(ServerConfig.appTag, token, cTime);
        sb.append("cTime=").append(cTime).append("&");
        sb.append("sign=").append(sign);
        return sb.toString();
    }

    public static String encryptParam(String userId){
        String aesKey = TokenDecoder.decodeToken(JniUtil.getAesKeyNative());
        byte[] encryBytes = AesEncryptor.encrypt(userId, aesKey);
        String encryptedStr = Base64Encoder.encode(encryBytes);
        try {
            // Base64 output can contain +, / and =, which have meaning in a query string, and
            // URL-encoding turns them into %2B, %2F and %3D. Every Java platform must support
            // UTF-8, so the catch is not expected to run.
            encryptedStr = URLEncoder.encode(encryptedStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encryptedStr;
    }
}

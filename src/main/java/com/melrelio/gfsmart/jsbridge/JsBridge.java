package com.melrelio.gfsmart.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.melrelio.gfsmart.activity.CoreLinkActivity;
import com.melrelio.gfsmart.http.HttpEngine;
import com.melrelio.gfsmart.model.UserInfo;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.GfLogger;
import com.melrelio.gfsmart.utils.ImageUtil;
import com.melrelio.gfsmart.utils.StorageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 桥接
 */
public class JsBridge {

    /**
     * One fixed file serves both captured and selected images, so each new capture or pick
     * overwrites it.
     */
    private final String imagePath = StorageUtil.getAppFilesDir() + "temp.jpg";
    private Fragment fragment;
    private Activity activity;
    private WebView webView;
    private JsCallback callback;
    /**
     * Maps an action name ("captureimage" or "selectimage") to the page callback waiting for that
     * activity result. A second request of the same kind before the first returns replaces the
     * earlier callback.
     */
    private HashMap<String, String> pendingCallbacks = new HashMap<>();

    /**
     * Delegates the null checks to the activity constructor, which throws if the fragment has no
     * activity. Keeping the fragment makes image requests start through it, so their results
     * return to the fragment's onActivityResult.
     */
    public JsBridge(Fragment fragment, WebView webView, JsCallback callback) {
        this(fragment.getActivity(), webView, callback);
        this.fragment = fragment;
        this.activity = this.fragment.getActivity();
    }

    public JsBridge(Activity activity, WebView webView, JsCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;

        if (this.activity == null || this.webView == null || this.callback == null) {
            throw new NullPointerException("有一个空指针!!!");
        }
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds javascript:name('msg') with backslashes doubled and single quotes escaped, so msg
     * stays one string literal; for example it's becomes 'it\'s'. An empty or null msg gives
     * name() with no argument.
     */
    private void callJs(String methodName, String msgStr) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:").append(methodName).append("(");

        if (!TextUtils.isEmpty(msgStr)) {
            // 转义后放入单引号字符串
            sb.append("'").append(msgStr.replace("\\", "\\\\").replace("'", "\\'")).append("'");
        }
        sb.append(")");
        webView.loadUrl(sb.toString());
    }

    /**
     * Applies only the keys that are present, so a request carrying only "title" leaves both bars
     * as they are.
     */
    private boolean handleUiControl(BridgeRequest bridgeRequest) {
        if (bridgeRequest.params.has("toolbarShow")) {
            callback.setControlBarVisible(bridgeRequest.params.optBoolean("toolbarShow"));
        }
        if (bridgeRequest.params.has("titleShow")) {
            callback.setTitleBarVisible(bridgeRequest.params.optBoolean("titleShow"));
        }

        if (bridgeRequest.params.has("title")) {
            callback.setPageTitle(bridgeRequest.params.optString("title"));
        }
        return true;
    }

    /**
     * Fills a UserInfo straight from params, without the code/data envelope that
     * ApiResponse.parseJson expects. The user is stored and dispatched only when userId is above
     * zero, and otherwise nothing changes.
     */
    private boolean refreshUserInfo(BridgeRequest bridgeRequest) {
        GfLogger.error("GFJsBridge", bridgeRequest.toString());
        UserInfo userInfo = new UserInfo();
        userInfo.parseData(bridgeRequest.params);

        if (UserInfo.isValid(userInfo)) {
            DeviceAppUtils.setUser(userInfo);
            HttpEngine.getInstance().dispatch("getUserInfo", userInfo);
        }
        return true;
    }

    /* 打开新的web 窗口*/
    private boolean openWindow(BridgeRequest bridgeRequest) {
        // A missing "url" yields an empty string, which the new activity rejects by closing
        // itself.
        String url = bridgeRequest.params.optString("url");
        GFJsbridgeActivity.startBridge(activity, url);
        return true;
    }

    /* 打开相机拍摄 */
    private boolean captureImage(BridgeRequest bridgeRequest) {
        // Without a callback name there is nowhere to send the path, so the camera is not started.
        if (TextUtils.isEmpty(bridgeRequest.callback)) return false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = new File(imagePath);
        // Deletes the previous image so the camera writes a fresh file at the same path.
        if (imageFile.isFile() && imageFile.exists()) {
            imageFile.delete();
        }
        Uri uri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1001 marks a camera capture and 1002 below marks a gallery pick;
        // onActivityResult matches on both.
        startActivityForResult(intent, 1001);
        pendingCallbacks.put("captureimage", bridgeRequest.callback);
        return true;
    }

    /* 选择本地图片 */
    private boolean selectImage(BridgeRequest bridgeRequest) {
        if (TextUtils.isEmpty(bridgeRequest.callback)) return false;
        Intent intentToPickPic = new Intent(Intent.ACTION_GET_CONTENT);
        intentToPickPic.setType("image/*");
        intentToPickPic.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intentToPickPic, 1002);
        pendingCallbacks.put("selectimage", bridgeRequest.callback);
        return true;
    }

    private boolean share(BridgeRequest bridgeRequest) {
        ShareHelper.share(activity, bridgeRequest);
        return true;
    }

    private boolean getLocation(BridgeRequest bridgeRequest) {
        AMapLocation location = LocationHelper.getInstance().getLastKnownLocation();
        // Only a location with error code 0 is reported, and otherwise the page gets no callback
        // at all. Latitude and longitude are sent as strings.
        if (location != null && location.getErrorCode() == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("latitude", location.getLatitude() + "");
                jsonObject.put("longitude", location.getLongitude() + "");
                jsonObject.put("country", location.getCountry());
                jsonObject.put("province", location.getProvince());
                jsonObject.put("city", location.getCity());
                jsonObject.put("district", location.getDistrict());
                jsonObject.put("street", location.getStreet());
                jsonObject.put("cityCode", location.getCityCode());
                jsonObject.put("adCode", location.getAdCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GfLogger.info("HttpEngine", "location:" + location.toString());
            callJs(bridgeRequest.callback, jsonObject.toString());
        }

        return true;
    }

    private boolean coreLink(BridgeRequest bridgeRequest) {
        String homeId = bridgeRequest.params.optString("home");
        int type = bridgeRequest.params.optInt("type");
        CoreLinkActivity.start(activity, homeId, type);
        return false;
    }

    /**
     * Calls the page's global onPageResume function with no arguments.
     */
    public void onPageResume() {
        callJs("onPageResume", null);
    }

    /**
     * Returns true only for a RESULT_OK result with request code 1001 or 1002. Anything else,
     * including a cancelled request, is left to the caller, and any parked callback stays in the
     * map.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean result = false;
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1001) {
                String callback = pendingCallbacks.remove("captureimage");
                // The camera has already written its output to imagePath through EXTRA_OUTPUT, so
                // only the path is passed back.
                callJs(callback, imagePath);
                result = true;
            } else if (requestCode == 1002) {
                Uri uri = intent.getData();
                // Decodes the picked image with ImageUtil's sampled decoder and writes it as JPEG
                // to imagePath, the same path the camera uses.
                Bitmap bitmap = ImageUtil.decodeSampledBitmap(activity, uri, 1024);
                ImageUtil.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                callJs(pendingCallbacks.remove("selectimage"), imagePath);
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns true when the URL was consumed as a bridge call, which stops the WebView from
     * loading it. It returns false for other URLs and for bridge URLs with no host, and those then
     * load normally.
     */
    public boolean handleUrl(WebView webView, String url) {
        boolean result = false;

        if (url != null && url.startsWith("gfjsbridge://")) {
            final BridgeRequest bridgeRequest = new BridgeRequest(url);
            if (!TextUtils.isEmpty(bridgeRequest.action)) {
                // Lowercasing lets "CaptureImage" and "captureimage" match. Every case sets result
                // to true whatever the helper returns, so a bridge URL with a known action is
                // never loaded by the WebView.
                switch (bridgeRequest.action.toLowerCase(Locale.getDefault())) {
                    case "uicontroll":
                        result = handleUiControl(bridgeRequest);
                        break;
                    case "closewindow":
                        callback.closeWindow(bridgeRequest.params.optString("reason"));
                        result = true;
                        break;
                    // "login" and "deviceinforefresh" are accepted and consumed without any native
                    // work.
                    case "login":
                        result = true;
                        break;
                    case "openwindow":
                        openWindow(bridgeRequest);
                        result = true;
                        break;
                    case "deviceinforefresh":
                        result = true;
                        break;
                    case "userinforefresh":
                        refreshUserInfo(bridgeRequest);
                        result = true;
                        break;
                    case "captureimage":
                        captureImage(bridgeRequest);
                        result = true;
                        break;
                    case "selectimage":
                        selectImage(bridgeRequest);
                        result = true;
                        break;
                    case "share":
                        share(bridgeRequest);
                        result = true;
                        break;
                    case "getlocation":
                        getLocation(bridgeRequest);
                        result = true;
                        break;
                    case "corelink":
                        coreLink(bridgeRequest);
                        result = true;
                        break;
                    // Unknown actions are logged and still consumed.
                    default:
                        GfLogger.warn("GFJsBridge", "unsuport action:" + bridgeRequest.toString());
                        return true;
                }

            }
        }

        return result;
    }

    public void onPageDestroy() {

    }
}

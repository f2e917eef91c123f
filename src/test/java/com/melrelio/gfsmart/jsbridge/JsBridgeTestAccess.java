package com.melrelio.gfsmart.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.model.UserInfo;

import org.json.JSONObject;

/**
 * Hands a URL to a screen's web view client as the WebView would when its page loads it.
 */
public class JsBridgeTestAccess {

    public static JsBridgeFragment fragment(Activity activity) {
        return (JsBridgeFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    public static boolean page(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.webView);
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    public static UserInfo user(int id) {
        UserInfo user = new UserInfo();
        try {
            user.parseData(new JSONObject().put("userId", id));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return user;
    }
}

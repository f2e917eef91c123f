/*
 * Gives tests a way into bridge screens: building one from the intent
 * GFJsbridgeActivity.startBridge would start, finding its JsBridgeFragment in the container,
 * feeding URLs to its web view client, reading the last loaded URL and building a UserInfo from a
 * user id. The view helpers assume the screen has a view with id webView.
 */
package com.melrelio.gfsmart.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.model.UserInfo;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Hands a URL to a screen's web view client as the WebView would when its page loads it.
 */
public class JsBridgeTestAccess {

    public static JsBridgeFragment fragment(Activity activity) {
        return (JsBridgeFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static boolean page(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow keeps the client set on the web view; the return value tells whether the
        // bridge took the URL.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    public static UserInfo user(int id) {
        UserInfo user = new UserInfo();
        try {
            user.parseData(new JSONObject().put("userId", id));
        } catch (Exception e) {
            // The JSON is fixed, so a failure here is a broken test setup, rethrown unchecked.
            throw new AssertionError(e);
        }
        return user;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, String url) {
        // startBridge gets a context whose startActivity only captures the intent, so Robolectric
        // can build the screen from it; if startBridge never calls startActivity, sent[0] stays
        // null.
        Intent[] sent = new Intent[1];
        GFJsbridgeActivity.startBridge(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, url, screen);
        return Robolectric.buildActivity(screen, sent[0]).setup();
    }

    public static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}

/*
 * Checks the login gate around WelcomeActivity. With no user it starts LoginActivity, whose web
 * view loads the signed HTTPS login URL, and a userinforefresh bridge call from that page stores
 * the user and makes the welcome screen load the index page. Leaving login without a user toasts
 * and finishes the welcome screen, while a user already in the store skips login entirely.
 */
package com.melrelio.gfsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginGateTest extends AppTestBase {

    /**
     * Strips the query string so the signed URL can be compared with ServerConfig's bare URLs; a
     * URL without '?' would make substring throw, since indexOf returns -1.
     */
    private static String loadedPath(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        return url == null ? null : url.substring(0, url.indexOf('?'));
    }

    @Test
    public void withNoUserTheLoginPageStoresTheUserAndTheIndexLoads() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ShadowLooper.idleMainLooper();
        WebView loginView = loginScreen.findViewById(R.id.webView);
        assertEquals(ServerConfig.getLoginUrl(), loadedPath(loginView));
        assertTrue(Uri.parse(shadowOf(loginView).getLastLoadedUrl()).getQueryParameter("sign") != null);
        assertTrue(loadedPath(loginView).startsWith("https://"));

        // The user arrives as the JSON params of a bridge URL, the way the login page sends it.
        JsBridgeTestAccess.page(loginScreen, "gfjsbridge://userinforefresh?params="
                + Uri.encode("{\"userId\":42,\"userName\":\"li\"}"));

        DeviceAppUtils.user = null; // read back from the store
        assertEquals(42, DeviceAppUtils.getUser().getUserId());
        // The welcome screen, still alive beneath login, is the one whose web view must switch to
        // the index page.
        assertEquals(ServerConfig.getIndexUrl(), loadedPath(welcome.findViewById(R.id.webView)));
        assertTrue(ServerConfig.getIndexUrl().startsWith("https://"));
    }

    @Test
    public void leavingTheLoginScreenWithoutAUserClosesEveryScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        login.get().finish();
        // finish() alone only marks the activity; the controller then drives pause, stop and
        // destroy as the system would, and the toast and close are checked after that.
        login.pause().stop().destroy();
        assertEquals(welcome.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withAStoredUserTheIndexLoadsAtOnce() {
        DeviceAppUtils.setUser(JsBridgeTestAccess.user(7));
        DeviceAppUtils.user = null; // as after a restart
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // null means setup started no activity, so login was skipped.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(ServerConfig.getIndexUrl(), loadedPath(welcome.findViewById(R.id.webView)));
    }
}

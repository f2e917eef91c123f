/*
 * Checks the launch screen: the application has set up xUtils and the image loader before any
 * activity runs, the splash layer covers the hosted bridge fragment for exactly three seconds of
 * virtual time, and the screen has asked for network location updates.
 */
package com.melrelio.gfsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.x;

import java.util.concurrent.TimeUnit;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void launchShowsTheSplashForThreeSecondsOverTheHostedWebPage() {
        assertSame(RuntimeEnvironment.getApplication(), x.app());
        assertTrue(ImageLoader.getInstance().isInited());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View splash = welcome.findViewById(R.id.welcomeLay);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertFalse(welcome.getPromptFlipper().isShown());

        // 2900 ms then another 100 ms bracket the 3 s delay: the splash must still show just
        // before it and be gone exactly at it, with the prompt flipper shown instead.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, splash.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, splash.getVisibility());
        assertTrue(welcome.getPromptFlipper().isShown());

        // The bridge fragment's root view must sit directly in the container layout and hold the
        // web view.
        View fragmentView = JsBridgeTestAccess.fragment(welcome).getView();
        assertSame(welcome.findViewById(R.id.container), fragmentView.getParent());
        assertNotNull(fragmentView.findViewById(R.id.webView));
        LocationManager locations = (LocationManager) welcome.getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}

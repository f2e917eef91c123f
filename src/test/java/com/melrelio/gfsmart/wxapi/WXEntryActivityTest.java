/*
 * Checks WXEntryActivity's answers to the two WeChat requests, chosen by the launching intent's
 * command extra: a show request toasts its extInfo, one without extInfo toasts nothing, and a get
 * request starts WelcomeActivity.
 */
package com.melrelio.gfsmart.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WXEntryActivityTest extends AppTestBase {

    private static WXEntryActivity request(Intent intent) {
        // setup() runs create, start and resume, so the request is handled before this returns.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aShowRequestToastsItsExtInfoAndOneWithoutExtInfoNothing() {
        request(new Intent().putExtra("command", "show"));
        // Without extInfo the message carries no media object, and no toast may appear.
        assertNull(ShadowToast.getLatestToast());
        request(new Intent().putExtra("command", "show").putExtra("extInfo", "device 42 is on"));
        assertEquals("device 42 is on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGetRequestStartsTheLaunchActivity() {
        WXEntryActivity entry = request(new Intent().putExtra("command", "get"));
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}

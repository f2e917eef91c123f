/*
 * Checks the web screen GFJsbridgeActivity: how it signs the URL it loads, how its buttons, title
 * bar and download listener work, how a load error shows the prompt until a tap reloads, and that
 * it closes when started without a URL. Each test opens the screen through JsBridgeTestAccess and
 * reads back, with loaded(), the URL actually loaded.
 */
package com.melrelio.gfsmart.jsbridge;

import static com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess.loaded;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.JniUtil;
import com.melrelio.gfsmart.utils.ServerConfig;
import com.melrelio.gfsmart.utils.TokenDecoder;
import com.melrelio.gfsmart.view.PromptFlipperView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class WebScreenTest extends AppTestBase {

    private static GFJsbridgeActivity open(String url) {
        return JsBridgeTestAccess.open(GFJsbridgeActivity.class, url).get();
    }

    @Test
    public void pageUrlIsSignedWithTheEncryptedUserAndTheDevice() throws Exception {
        DeviceAppUtils.setUser(JsBridgeTestAccess.user(7));
        long start = System.currentTimeMillis();
        GFJsbridgeActivity a = open("http://h/p?a=1");
        // The URL the web view was asked to load, with the parameters the screen appended.
        String signed = loaded(a);
        Uri uri = Uri.parse(signed);
        // The page's own query stays first, and the added parameters follow after an ampersand.
        assertTrue(signed.startsWith("http://h/p?a=1&"));

        // userId is AES/ECB ciphertext in Base64; decrypting it with the key decoded from the
        // native layer must give back the id 7 as text.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                TokenDecoder.decodeToken(JniUtil.getAesKeyNative()).getBytes(), "AES"));
        assertEquals("7", new String(aes.doFinal(Base64.getDecoder().decode(uri.getQueryParameter("userId")))));

        PackageManager pm = a.getPackageManager();
        assertEquals(pm.getPackageInfo(a.getPackageName(), 0).versionName, uri.getQueryParameter("version"));
        assertEquals(pm.getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("RELEASE_CHANNEL"), uri.getQueryParameter("channel"));
        assertEquals("android", uri.getQueryParameter("deviceType"));
        assertEquals(DeviceAppUtils.getDeviceUniqueId(), uri.getQueryParameter("deviceId"));
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // Joins the three display values with slashes so one assertion compares all of them, for
        // example 480/1080/1920 against the same three query values.
        assertEquals(dm.densityDpi + "/" + dm.widthPixels + "/" + dm.heightPixels, uri.getQueryParameter("dpi")
                + "/" + uri.getQueryParameter("screenWidth") + "/" + uri.getQueryParameter("screenHeight"));
        String cTime = uri.getQueryParameter("cTime");
        long time = Long.parseLong(cTime);
        // cTime is a millisecond timestamp that must fall between the moment before the screen
        // opened and now.
        assertTrue(time >= start && time <= System.currentTimeMillis());
        // sign must equal md5Sign of the app tag, the decoded native token and the very cTime
        // string sent, so a different timestamp gives a different sign.
        assertEquals(DeviceAppUtils.md5Sign(ServerConfig.appTag,
                TokenDecoder.decodeToken(JniUtil.getTokenFromNative()), cTime), uri.getQueryParameter("sign"));
    }

    @Test
    public void userIdIsAddedOnlyForAValidUserAndOnlyWhenTheUrlHasNone() {
        DeviceAppUtils.setUser(JsBridgeTestAccess.user(7));
        GFJsbridgeActivity a = open("http://h/p?userId=5");
        // With userId already in the URL no second one is added; getQueryParameters returns every
        // value, and only 5 is there.
        assertEquals(Collections.singletonList("5"), Uri.parse(loaded(a)).getQueryParameters("userId"));

        // Id 0 is not a valid user, so no userId is added, and a URL without a query gets one
        // started with a question mark.
        DeviceAppUtils.setUser(JsBridgeTestAccess.user(0));
        JsBridgeTestAccess.fragment(a).loadUrl("http://h/q");
        assertTrue(loaded(a).startsWith("http://h/q?"));
        assertNull(Uri.parse(loaded(a)).getQueryParameter("userId"));
    }

    @Test
    public void buttonsNavigateThePageTitleShowsAndDownloadsAreHandedOn() {
        GFJsbridgeActivity a = open("http://h/p");
        // The shadow counts goBack, goForward and reload calls, so each button press shows as
        // exactly one invocation.
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView));
        web.pushEntryToHistory("http://h/1");
        web.pushEntryToHistory("http://h/2");
        a.findViewById(R.id.web_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        a.findViewById(R.id.web_forward).performClick();
        assertEquals(1, web.getGoForwardInvocations());
        a.findViewById(R.id.web_refresh).performClick();
        assertEquals(1, web.getReloadInvocations());

        // A null view is passed, so the title handler must work from the title alone.
        web.getWebChromeClient().onReceivedTitle(null, "Page two");
        assertEquals("Page two", ((TextView) a.findViewById(R.id.head_title_middle)).getText().toString());

        // The download's URL goes out as an ACTION_VIEW intent; user agent, mime type and length
        // are not checked.
        web.getDownloadListener().onDownloadStart("http://h/app.apk", "ua", "", "x/y", 9);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://h/app.apk"), view.getData());
    }

    @Test
    public void aLoadErrorShowsThePromptUntilATapReloads() {
        GFJsbridgeActivity a = open("http://h/p");
        WebView view = a.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(view);
        PromptFlipperView prompt = a.getPromptFlipper();
        // Error first, then page finished: a finish after an error must keep the page hidden and
        // show prompt child 1 instead.
        web.getWebViewClient().onReceivedError(view, -2, "offline", "http://h/p");
        web.getWebViewClient().onPageFinished(view, "http://h/p");
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(1, prompt.getDisplayedChild());
        assertEquals(View.INVISIBLE, view.getVisibility());

        // Tapping the prompt reloads and hides it; the next finish without an error makes the page
        // visible again.
        prompt.performClick();
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        web.getWebViewClient().onPageFinished(view, "http://h/p");
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void aScreenStartedWithoutUrlFinishes() {
        // No URL extra at all: the screen must finish during setup without creating the web
        // fragment.
        GFJsbridgeActivity a = Robolectric.buildActivity(GFJsbridgeActivity.class, new Intent()).setup().get();
        assertTrue(a.isFinishing());
        assertNull(JsBridgeTestAccess.fragment(a));
    }
}

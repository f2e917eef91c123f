package com.melrelio.gfsmart.activity;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melrelio.gfsmart.ApiServerRule;
import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.jsbridge.GFJsbridgeActivity;
import com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess;
import com.melrelio.gfsmart.utils.DeviceAppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CoreLinkActivityTest extends AppTestBase {
    private static final String BSSID = "a4:5e:60:0b:1c:2d";
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Opens a bridge screen, feeds it the corelink URL with the JSON percent-encoded into params
     * and returns the intent the bridge started; page returning true means the client took the URL
     * instead of letting the WebView load it.
     */
    private static Intent bridgeCoreLink(String params) {
        GFJsbridgeActivity bridge = JsBridgeTestAccess.open(GFJsbridgeActivity.class, "http://h/").get();
        assertTrue(JsBridgeTestAccess.page(bridge, "gfjsbridge://corelink?params=" + Uri.encode(params)));
        return shadowOf(bridge).getNextStartedActivity();
    }

    private static void wifi(boolean connected) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-net");
        shadowOf(info).setBSSID(BSSID);
        // A network id of -1 is Android's value for no associated network, which stands for
        // disconnected here; 3 is just a valid id.
        shadowOf(info).setNetworkId(connected ? 3 : -1);
        shadowOf(getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    private static ActivityController<CoreLinkActivity> open(String params, boolean connected) {
        wifi(connected);
        return Robolectric.buildActivity(CoreLinkActivity.class, bridgeCoreLink(params)).setup();
    }

    /**
     * With Wi-Fi connected a password is enough to enable confirm; the click must switch
     * viewFlipper from the form to its second child.
     */
    private static void confirm(CoreLinkActivity screen) {
        ((EditText) screen.findViewById(R.id.edtApPassword)).setText("secret");
        assertTrue(screen.findViewById(R.id.btnConfirm).isEnabled());
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals(1, screen.viewFlipper.getDisplayedChild());
    }

    /**
     * contentEquals compares characters, so the check still matches when the status text is a
     * Spannable rather than a String.
     */
    private static boolean shows(CoreLinkActivity screen, int text) {
        return screen.getString(text).contentEquals(screen.statusText.getText());
    }

    @Test
    public void bridgeCorelinkOpensDeviceSetupWithHomeAndType() {
        Intent link = bridgeCoreLink("{\"home\":\"h1\",\"type\":2}");
        assertEquals(CoreLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("h1", link.getStringExtra("homeid"));
        assertEquals(2, link.getIntExtra("type", 0));
    }

    @Test
    public void onceConnectedTheDeviceIsUploadedThenTheScreenCloses() throws Exception {
        ActivityController<CoreLinkActivity> link = open("{\"home\":\"h1\",\"type\":2}", false);
        CoreLinkActivity screen = link.get();
        assertFalse(screen.findViewById(R.id.btnConfirm).isEnabled());
        wifi(true);
        // Pausing and resuming makes the screen read the now connected Wi-Fi, so the SSID shows
        // without rebuilding the activity.
        link.pause().resume();
        assertEquals("home-net", ((TextView) screen.findViewById(R.id.edtApSssidConnected)).getText().toString());
        confirm(screen);
        await(() -> shows(screen, R.string.core_link_success));
        Map<String, String> device = api.server.equipment().get(0);
        // The device id must be the BSSID without colons in upper case, A45E600B1C2D for this one.
        assertEquals(BSSID.replace(":", "").toUpperCase(), device.get("did"));
        assertEquals("h1", device.get("homeId"));
        assertEquals(DeviceAppUtils.getAppVersion(), device.get("appVersion"));
        assertFalse(screen.isFinishing());
        // On success the screen stays open until 2 s of virtual time pass, then finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedOrFailedUploadShowsFailureThenTheFormAgain() throws Exception {
        // The first pass gets a reply that refuses the upload, the second a stopped server and so
        // no reply at all; both must end on the same failure status and toast.
        for (boolean serverDown : new boolean[] {false, true}) {
            if (serverDown) {
                api.server.stop();
            }
            // no home: the server refuses
            CoreLinkActivity screen = open(serverDown ? "{\"home\":\"h1\"}" : "{\"type\":2}", true).get();
            confirm(screen);
            await(() -> shows(screen, R.string.core_link_fail));
            assertEquals(screen.getString(R.string.upload_device_inf_err), ShadowToast.getTextOfLatestToast());
            // After 2 s of virtual time the flipper must be back on the form, child 0, ready for
            // another attempt.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(0, screen.viewFlipper.getDisplayedChild());
            // Clearing recorded toasts keeps the second pass from passing on the toast left by the
            // first.
            ShadowToast.reset();
        }
        // Neither attempt may leave a stored device on the server.
        assertTrue(api.server.equipment().isEmpty());
    }
}

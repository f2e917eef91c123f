/*
 * Checks DeviceAppUtils: the order in which it picks a device id, the input and format of md5Sign,
 * and what counts as logged in.
 */
package com.melrelio.gfsmart.utils;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess;

import org.junit.Test;
import org.robolectric.shadows.ShadowWifiInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceAppUtilsTest extends AppTestBase {

    /**
     * Sets the MAC address that WifiManager reports for the current connection.
     */
    private static void wifiMac(String mac) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf(getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    @Test
    public void deviceIdFallsBackFromTelephonyToWifiMacToAStoredUuid() throws Exception {
        TelephonyManager phone = getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setDeviceId("35693803564");
        wifiMac("a4:5e:60:0b:1c:2d");
        assertEquals("35693803564", DeviceAppUtils.getDeviceUniqueId());
        // Without a telephony id the Wi-Fi MAC is used as it is, colons included.
        shadowOf(phone).setDeviceId(null);
        assertEquals("a4:5e:60:0b:1c:2d", DeviceAppUtils.getDeviceUniqueId());
        // An empty MAC also falls through, to a generated UUID; fromString throws if the id is not
        // one.
        wifiMac("");
        String id = DeviceAppUtils.getDeviceUniqueId();
        UUID.fromString(id);
        assertEquals(id, DeviceAppUtils.getDeviceUniqueId());
        // The id must outlive resetApp, so it cannot be held only in memory.
        resetApp(); // as after a restart
        assertEquals(id, DeviceAppUtils.getDeviceUniqueId());
    }

    @Test
    public void md5SignHashesAppIdTimeTokenInGb2312AsUpperHex() throws Exception {
        String appId = "gfzn", token = "令牌k", time = "1712345678901";
        // The digest input is appId, then time, then token, unlike md5Sign's argument order, taken
        // as GB2312 bytes.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((appId + time + token).getBytes("GB2312"));
        // BigInteger(1, md5) reads the digest as positive and %032X pads it to 32 upper-case hex
        // digits, keeping leading zeros.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), DeviceAppUtils.md5Sign(appId, token, time));
    }

    @Test
    public void loggedInNeedsAUserWithAPositiveId() {
        assertFalse(DeviceAppUtils.isLoggedIn());
        // A user with id 0 is not logged in; only a positive id is.
        DeviceAppUtils.setUser(JsBridgeTestAccess.user(0));
        assertFalse(DeviceAppUtils.isLoggedIn());
        DeviceAppUtils.setUser(JsBridgeTestAccess.user(5));
        assertTrue(DeviceAppUtils.isLoggedIn());
    }
}

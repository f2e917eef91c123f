package com.melrelio.gfsmart.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.melrelio.gfsmart.ApiServerRule;
import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.http.HttpCallback;
import com.melrelio.gfsmart.http.HttpEngine;
import com.melrelio.gfsmart.model.ApiResponse;
import com.melrelio.gfsmart.model.ErrorInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

public class LocationTest extends AppTestBase {
    /**
     * Keys used by page and server for the five address parts, in the same order as the expected
     * values in assertCarries.
     */
    private static final String[] FIELDS = {"country", "province", "city", "district", "street"};
    private final Address address = new Address(Locale.CHINA);
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        ShadowAddressGeocoder.addresses.clear();
    }

    private Location fix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(fix.getProvider(), fix);
        address.setCountryName("China");
        address.setAdminArea("Shanghai");
        address.setLocality("Shanghai City");
        address.setSubLocality("Huangpu");
        address.setThoroughfare("Nanjing Rd");
        ShadowAddressGeocoder.addresses.add(address);
        return fix;
    }

    private void assertCarries(Location fix, Function<String, String> fields) {
        // Delta 0: the coordinates must survive the JSON or form round trip exactly, e.g. 31.2304
        // and 121.4737.
        assertEquals(fix.getLatitude(), Double.parseDouble(fields.apply("latitude")), 0);
        assertEquals(fix.getLongitude(), Double.parseDouble(fields.apply("longitude")), 0);
        String[] expected = {address.getCountryName(), address.getAdminArea(), address.getLocality(),
                address.getSubLocality(), address.getThoroughfare()};
        for (int i = 0; i < FIELDS.length; i++) assertEquals(FIELDS[i], expected[i], fields.apply(FIELDS[i]));
    }

    private static String askLocation() {
        Activity screen = JsBridgeTestAccess.open(GFJsbridgeActivity.class, "http://www.vendor.example/app/page.do").get();
        WebView webView = screen.findViewById(R.id.webView);
        String before = shadowOf(webView).getLastLoadedUrl();
        JsBridgeTestAccess.page(screen, "gfjsbridge://getlocation?callback=onLocation");
        String after = shadowOf(webView).getLastLoadedUrl();
        // null means the bridge loaded no javascript: callback for the request.
        return after.equals(before) ? null : after;
    }

    @Test
    public void getlocationHandsTheFixAndItsAddressToThePageCallback() throws Exception {
        Location fix = fix();
        String js = askLocation();
        assertTrue(js, js.startsWith("javascript:onLocation('") && js.endsWith("')"));
        // Cuts out the JSON between the first quote and the closing "')", the last two characters,
        // then reads each field with optString.
        assertCarries(fix, new JSONObject(js.substring(js.indexOf('\'') + 1, js.length() - 2))::optString);
    }

    @Test
    public void withNoFixThePageGetsNoCall() {
        assertNull(askLocation());
    }

    @Test
    public void uploadEquipmentCarriesTheFixOnlyWhenOneIsKnown() throws Exception {
        upload();
        Location fix = fix();
        upload();
        List<Map<String, String>> took = api.server.equipment();
        // The first upload ran with no fix, so its stored form lacks latitude; the second carries
        // coordinates and address.
        assertFalse(took.get(0).containsKey("latitude"));
        assertCarries(fix, took.get(1)::get);
    }

    private static void upload() throws Exception {
        LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
        HttpEngine.getInstance().uploadEquipment("5", com.a.a.a.b.a_2.a("AC:CF:23:00:11:22", "127.0.0.1").get(0),
                new HttpCallback() {
                    public void onError(String api, ErrorInfo error) { results.add(error); }
                    public void onSuccess(String api, ApiResponse response) { results.add(response); }
                });
        await(() -> !results.isEmpty());
        // Fails with the error's text when the call did not end in a successful response.
        assertTrue(String.valueOf(results.peek()), results.peek() instanceof ApiResponse);
    }
}

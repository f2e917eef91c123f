/*
 * Checks that MainActivity opened through the bridge helper loads its URL with a query string
 * appended and is registered in ActivityStack's private activityTitles map, read through
 * reflection, under the tag MainActivity.
 */
package com.melrelio.gfsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensItsUrlAsABridgeScreenTaggedMainActivity() throws Exception {
        MainActivity main = JsBridgeTestAccess.open(MainActivity.class, "http://h/main").get();
        assertTrue(JsBridgeTestAccess.loaded(main).startsWith("http://h/main?"));
        Field tags = ActivityStack.class.getDeclaredField("activityTitles");
        tags.setAccessible(true);
        assertEquals("MainActivity", ((Map<?, ?>) tags.get(ActivityStack.getInstance())).get(main));
    }
}

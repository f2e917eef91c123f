/*
 * Checks that a nested map keyed by platform and a number, written through one b, come back equal
 * through a second b built the same way, and that with nothing written a b gives an empty map and
 * 0.
 */
package com.mob.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melrelio.gfsmart.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

public class CacheFileTest extends AppTestBase {

    @Test
    public void aMapAndATimeSavedThroughOneAreReadBackThroughAnother() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, HashMap<String, Object>> cache = new HashMap<>();
        cache.put("SinaWeibo", new HashMap<>());
        cache.get("SinaWeibo").put("token", "t-1");
        b writer = new b(new a_2(), context);
        writer.a(cache);
        writer.a(1234);
        // A separate instance, so equal values cannot come from fields held by writer.
        b reader = new b(new a_2(), context);
        assertEquals(cache, reader.a());
        assertEquals(1234, reader.b());
        // The written data must have reached the .db_accache file in the app's cache directory.
        assertTrue(new File(context.getCacheDir(), ".db_accache").length() > 0);
    }

    @Test
    public void withNothingStoredTheMapIsEmptyAndTheTimeZero() {
        b cache = new b(new a_2(), RuntimeEnvironment.getApplication());
        assertTrue(cache.a().isEmpty());
        assertEquals(0, cache.b());
    }
}

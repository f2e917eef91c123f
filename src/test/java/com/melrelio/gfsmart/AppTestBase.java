package com.melrelio.gfsmart;

import com.melrelio.gfsmart.activity.ActivityStack;
import com.melrelio.gfsmart.http.HttpEngine;
import com.melrelio.gfsmart.jsbridge.LocationHelper;
import com.melrelio.gfsmart.prefs.UserKeyValueStore;
import com.melrelio.gfsmart.utils.DeviceAppUtils;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.DbManager;
import org.xutils.x;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * The app's singletons outlive a test in Robolectric's sandbox, while each test gets a new
 * application: they are reset onto the new one, as after a restart of the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetApp() throws Exception {
        setStatic(x.Ext.class, "app", RuntimeEnvironment.getApplication());
        DeviceAppUtils.user = null;
        setStatic(HttpEngine.class, "instance", null);
        setStatic(ActivityStack.class, "instance", null);
        setStatic(LocationHelper.class, "instance", null);
        Field db = UserKeyValueStore.class.getDeclaredField("db");
        db.setAccessible(true);
        try {
            ((DbManager) db.get(null)).close();
        } catch (Exception closedWithTheOldApp) {
        }
        Method open = Class.forName("com.melrelio.gfsmart.prefs.DbProvider").getDeclaredMethod("getDb");
        open.setAccessible(true);
        db.set(null, open.invoke(null));
    }

    /** Runs the main looper until done holds, while background threads work; 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

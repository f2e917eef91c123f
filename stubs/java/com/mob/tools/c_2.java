/*
 * Stand-in for the share SDK tools' logger.
 */
package com.mob.tools;

import android.util.Log;

public class c_2 {
    private static final c_2 logger = new c_2();

    /** The logger. */
    public static c_2 b() {
        return logger;
    }

    /** Logs the throwable. */
    public void d(Throwable t) {
        Log.w("MobTools", t);
    }
}

/*
 * Stand-in for the share SDK tools' helpers.
 */
package com.mob.tools.c;

import android.content.Context;

public class i {

    /** The app's cache folder path, ending in "/". */
    public static String d(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/";
    }

    /** Gives the stored object back as its type. */
    @SuppressWarnings("unchecked")
    public static <T> T a(Object value) {
        return (T) value;
    }
}

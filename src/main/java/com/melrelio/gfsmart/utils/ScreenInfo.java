/*
 * Reads the application's display metrics once, when the class is first used, and serves the
 * cached dpi, width and height. Nothing here refreshes them, so they keep the metrics from that
 * moment.
 */
package com.melrelio.gfsmart.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.melrelio.gfsmart.app.GfApplication;

public class ScreenInfo {
    private static String logTag = "ScreenInfoUtil";
    private static float density = 0f;
    private static int densityDpi =0;
    private static int heightPixels = 0;
    private static int widthPixels = 0;
    static{
        // GfApplication.getInstance() must already return the application before this class is
        // first touched.
        Resources resources = GfApplication.getInstance().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        density = dm.density;
        densityDpi = dm.densityDpi;
        heightPixels = dm.heightPixels;
        widthPixels = dm.widthPixels;
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    public static int getHeightPixels() {
        return heightPixels;
    }

    public static int getWidthPixels() {
        return widthPixels;
    }
}

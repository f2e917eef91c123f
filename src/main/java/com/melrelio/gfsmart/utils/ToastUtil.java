/*
 * Shows a short toast centered on screen, from a string resource or a literal, and returns it so
 * the caller can cancel it early.
 */
package com.melrelio.gfsmart.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

    /**
     * 显示Toast
     */
    public static Toast showToast(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        // CENTER with zero offsets replaces the toast's default position near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();

        return toast;
    }

    /**
     * 显示Toast
     */
    public static Toast showToast(Context context, String string) {
        Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        return toast;
    }
}

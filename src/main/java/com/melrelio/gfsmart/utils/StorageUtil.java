package com.melrelio.gfsmart.utils;

import android.content.Context;
import android.os.Environment;

import com.melrelio.gfsmart.app.GfApplication;

public final class StorageUtil {

    public static String getAppFilesDir() {
        String back;
        Context context = GfApplication.getInstance();
        if (isExternalStorageAvailable()) {
            back = context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            back = context.getFilesDir().getAbsolutePath();
        }

        return back + "/";
    }

    /**
     * 判定返回：true 内存卡可用，否则false
     */
    public static boolean isExternalStorageAvailable() {
        boolean mExternalStorageAvailable;

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //we can read and write the media
            mExternalStorageAvailable = true;
        } else if (state.equals(Environment.MEDIA_CHECKING)) {
            mExternalStorageAvailable = false;
        } else if (state.equals(Environment.MEDIA_NOFS)) {
            mExternalStorageAvailable = false;
        } else if (state.equals(Environment.MEDIA_REMOVED)) {
            mExternalStorageAvailable = false;
        } else if (state.equals(Environment.MEDIA_UNMOUNTED)) {
            mExternalStorageAvailable = false;
        } else if (state.equals(Environment.MEDIA_SHARED)) {
            mExternalStorageAvailable = false;
        } else {
            //something else is wrong. It may be one of many other states, but all we need know is we can neither read nor write
            mExternalStorageAvailable = false;
        }

        return mExternalStorageAvailable;
    }
}

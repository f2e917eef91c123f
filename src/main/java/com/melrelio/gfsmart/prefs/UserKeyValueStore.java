/*
 * Stores string values by user and key as UserValue rows in the shared database, one row per pair.
 * An empty or null user maps to "default_user". Database errors are printed and swallowed: a
 * failed read returns null and a failed write stores nothing.
 */
package com.melrelio.gfsmart.prefs;

import android.text.TextUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * Store or query userValue in database.
 */

public class UserKeyValueStore {
    private static DbManager db = DbProvider.getDb();

    public static String getValue(String user, String key) {
        return queryValue(user, key);
    }

    public static void putValue(String user, String key, String value) {
        // String.valueOf turns a null value into the text "null", so putValue(u, k, null) followed
        // by getValue(u, k) returns "null".
        saveValue(user, key, String.valueOf(value));
    }

    private static String queryValue(String user, String key) {
        try {
            if (TextUtils.isEmpty(user)) {
                user = "default_user";
            }
            UserValue userValue = db.selector(UserValue.class).where("user", "=", user).and("key", "=", key).findFirst();
            if (userValue != null) {
                return userValue.getValue();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void saveValue(String user, String key, String value) {
        try {
            if (TextUtils.isEmpty(user)) {
                user = "default_user";
            }

            // Reuses the existing row for this user and key, so saveOrUpdate overwrites it instead
            // of adding a second row.
            UserValue userValue = db.selector(UserValue.class).where("user", "=", user).and("key", "=", key).findFirst();
            if (userValue == null) {
                userValue = new UserValue();
            }
            userValue.setUser(user);
            userValue.setKey(key);
            userValue.setValue(value);
            db.saveOrUpdate(userValue);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

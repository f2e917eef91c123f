/*
 * Turns on SQLite write-ahead logging each time the database opens on API 11 or later, which lets
 * reads run while a write is in progress.
 */
package com.melrelio.gfsmart.prefs;

import android.os.Build;

import org.xutils.DbManager;

final class WalOpenListener implements DbManager.DbOpenListener {
    @Override
    public void onDbOpened(DbManager db) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.getDatabase().enableWriteAheadLogging();
        }
    }
}

/*
 * Upgrade listener that does nothing, so a version change leaves existing tables as they are.
 */
package com.melrelio.gfsmart.prefs;

import org.xutils.DbManager;

final class EmptyDbUpgradeListener implements DbManager.DbUpgradeListener {

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
    }
}

/*
 * Opens the app's xUtils database "basedb.db" at version 1, with write-ahead logging turned on at
 * open and no upgrade steps.
 */
package com.melrelio.gfsmart.prefs;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

class DbProvider {

    private static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("basedb.db")
            .setDbVersion(1)
            .setDbOpenListener(new WalOpenListener())
            .setDbUpgradeListener(new EmptyDbUpgradeListener());

    static DbManager getDb() {
        try {
            return x.getDb(daoConfig);
        } catch (DbException e) {
            // Wraps the checked DbException in an unchecked one. UserKeyValueStore calls this from
            // a static initializer, so a failure shows up there as ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
    }
}

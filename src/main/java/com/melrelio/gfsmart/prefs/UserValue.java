/*
 * Maps one row of the user_value table through xUtils' ORM annotations: an int id column marked as
 * the row id, plus user, key and value text columns, of which only value can be read back through
 * a getter.
 */
package com.melrelio.gfsmart.prefs;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One stored value per user and key, kept by UserKeyValueStore.
 */
@Table(name = "user_value")
public class UserValue {

    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "user")
    private String user;

    @Column(name = "key")
    private String key;

    @Column(name = "value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Stand-in for the share SDK tools' key-value store kept in a file: its values are serialized
 * there as one map, written again on every store.
 */
package com.mob.tools.c;

import com.mob.tools.c_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class h {
    private File file;
    private HashMap<String, Object> values = new HashMap<String, Object>();

    /** Opens the file and reads back what it holds. */
    @SuppressWarnings("unchecked")
    public void a(String path) {
        file = new File(path);
        values = new HashMap<String, Object>();
        if (file.length() > 0) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values = (HashMap<String, Object>) in.readObject();
            } catch (Exception e) {
                c_2.b().d(e);
            }
        }
    }

    public void a(String key, Object value) {
        values.put(key, value);
        write();
    }

    public Object e(String key) {
        return values.get(key);
    }

    public void a(String key, int value) {
        a(key, (Object) value);
    }

    /** The int stored under key; 0 when absent. */
    public int d(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    private void write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception e) {
            c_2.b().d(e);
        }
    }
}

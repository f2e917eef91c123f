/*
 * Stand-in for the support library's FragmentManager, as android.a.a.a.i.e() gives it: a plain
 * wrapper of the platform's FragmentManager.
 */
package android.a.a.a;

import android.app.FragmentManager;

public class n {
    private final FragmentManager manager;

    n(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public x a() {
        return new x(manager.beginTransaction());
    }
}

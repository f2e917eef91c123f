/*
 * Stand-in for the support library's FragmentTransaction, which the app names android.a.a.a.x: a
 * plain wrapper of the platform's FragmentTransaction.
 */
package android.a.a.a;

import android.app.FragmentTransaction;

public class x {
    private final FragmentTransaction transaction;

    x(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds the fragment into the container view. */
    public x a(int containerId, f fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}

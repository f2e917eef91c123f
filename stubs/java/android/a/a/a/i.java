/*
 * Stand-in for the support library's FragmentActivity, which the app names android.a.a.a.i. It
 * hands fragment hosting on to the platform's own Activity and FragmentManager.
 */
package android.a.a.a;

import android.app.Activity;

public class i extends Activity {

    /** The fragment manager. */
    public n e() {
        return new n(getFragmentManager());
    }
}

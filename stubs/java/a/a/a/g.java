/*
 * Stand-in for the social share SDK's set-up (outside share and sign-in services are not rebuilt).
 */
package a.a.a;

import android.content.Context;

public class g {
    static Context context;

    /** Sets the SDK up for this app. */
    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

/*
 * Boots the app under Robolectric and prints a report instead of asserting anything. The launch
 * intent the package manager resolves from the manifest names the launcher activity, which setup()
 * takes through create, start and resume. The main looper is then advanced by three seconds of
 * virtual time before the title text, the visibility of five views, the web view's last URL and
 * any started activity are written to standard output.
 */
package com.melrelio.gfsmart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Example, not a test: starts the app as Android would (the manifest's application, then its
 * launcher activity), lets the 3 s splash pass and prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity is declared, and
        // the next line would then fail with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advancing the paused main looper by 3 s runs the tasks posted for that span, so the
        // printout shows the state after the splash, not during it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        System.out.println("application: " + app.getClass().getName());
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("screen title: \"" + ((TextView) screen.findViewById(R.id.head_title_middle)).getText() + "\"");
        for (int id : new int[] {R.id.title, R.id.welcomeLay, R.id.prompt_flipper, R.id.webView, R.id.webControlBar}) {
            View view = screen.findViewById(id);
            // isShown is false when the view or any ancestor is not VISIBLE, so a view hidden by a
            // GONE parent also prints as not visible.
            System.out.println(app.getResources().getResourceEntryName(id) + ": "
                    + (view != null && view.isShown() ? "visible" : "not visible"));
        }
        WebView webView = screen.findViewById(R.id.webView);
        System.out.println("web view URL: " + shadowOf(webView).getLastLoadedUrl());
        // getNextStartedActivity consumes the recorded intent; null means nothing was started
        // during setup or the splash delay.
        Intent next = shadowOf(screen).getNextStartedActivity();
        System.out.println("next activity: " + (next == null ? "none"
                : next.getComponent().getClassName() + " url=" + next.getStringExtra("url")));
    }
}

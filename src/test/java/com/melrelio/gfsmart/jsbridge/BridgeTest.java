package com.melrelio.gfsmart.jsbridge;

import static com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess.loaded;
import static com.melrelio.gfsmart.jsbridge.JsBridgeTestAccess.page;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.activity.LoginActivity;
import com.melrelio.gfsmart.activity.WelcomeActivity;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class BridgeTest extends AppTestBase {

    /**
     * Builds an action URL with the JSON percent-encoded into params, as a page would.
     */
    private static String call(String action, String json) {
        return "gfjsbridge://" + action + "?params=" + Uri.encode(json);
    }

    private static GFJsbridgeActivity open() {
        return JsBridgeTestAccess.open(GFJsbridgeActivity.class, "http://h/p").get();
    }

    @Test
    public void uiControlSetsTitleAndShowsOrHidesBars() {
        GFJsbridgeActivity a = open();
        View titleBar = a.findViewById(R.id.title), controlBar = a.findViewById(R.id.webControlBar);
        TextView title = a.findViewById(R.id.head_title_middle);
        // titleShow false hides the whole title bar but still sets its text.
        assertTrue(page(a, call("uicontroll", "{\"title\":\"Orders\",\"titleShow\":false,\"toolbarShow\":true}")));
        assertEquals("Orders", title.getText().toString());
        assertEquals(View.GONE, titleBar.getVisibility());
        assertEquals(View.VISIBLE, controlBar.getVisibility());

        // A call without title keeps the earlier text; only the two bars change.
        page(a, call("uicontroll", "{\"titleShow\":true,\"toolbarShow\":false}"));
        assertEquals("Orders", title.getText().toString());
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals(View.GONE, controlBar.getVisibility());
    }

    @Test
    public void openWindowOpensTheUrlAndCloseWindowFinishes() {
        GFJsbridgeActivity a = open();
        assertTrue(page(a, call("openwindow", "{\"url\":\"http://h/next?x=1\"}")));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GFJsbridgeActivity.class.getName(), next.getComponent().getClassName());
        GFJsbridgeActivity b = Robolectric.buildActivity(GFJsbridgeActivity.class, next).setup().get();
        // The bridge appends its own parameters after the page's query, so the loaded URL
        // continues x=1 with an &.
        assertTrue(loaded(b).startsWith("http://h/next?x=1&"));

        assertTrue(page(b, "gfjsbridge://closewindow"));
        assertTrue(b.isFinishing());
        // closewindow finishes only the screen that received it.
        assertFalse(a.isFinishing());
    }

    @Test
    public void captureImageGivesTheCameraFileToThePage() {
        GFJsbridgeActivity a = open();
        assertTrue(page(a, "gfjsbridge://captureimage?callback=onShot"));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is given a file URI to write into; on RESULT_OK with null data, that URI's
        // path goes to onShot.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("javascript:onShot('" + output.getPath() + "')", loaded(a));
    }

    @Test
    public void selectImageSavesThePickSampledAsJpegForThePage() throws Exception {
        GFJsbridgeActivity a = open();
        assertTrue(page(a, "gfjsbridge://selectimage?callback=onPick"));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        File png = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 2048×8 PNG is wide enough that the saved image must come out sampled down to 1024
            // wide.
            Bitmap.createBitmap(2048, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        String path = loaded(a).replaceFirst("^javascript:onPick\\('(.+)'\\)$", "$1");
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        // The first two bytes must be FF D8, the JPEG start-of-image marker, although a PNG was
        // picked.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        assertEquals(1024, BitmapFactory.decodeFile(path).getWidth());
        // No open descriptor of the test process may still point at the saved JPEG, so the save
        // has to close its output stream.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(new File(path).getCanonicalPath(), fd.getCanonicalPath());
        }
    }

    @Test
    public void noCallbackStartsNothingAndACancelledPickCallsNothing() {
        GFJsbridgeActivity a = open();
        String before = loaded(a);
        page(a, "gfjsbridge://captureimage");
        page(a, "gfjsbridge://selectimage");
        // Without a callback name neither action starts the camera or the picker.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        page(a, "gfjsbridge://selectimage?callback=onPick");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick must load nothing, so the web view still holds its first URL.
        assertEquals(before, loaded(a));
    }

    @Test
    public void loginDeviceAndUnknownActionsAreTakenSilentlyWebUrlsLoad() {
        GFJsbridgeActivity a = open();
        String before = loaded(a);
        // These actions, the unknown one too, must be taken (true) yet leave no trace: no load, no
        // started activity, no stored user, no finish.
        for (String action : new String[] {"login", "deviceinforefresh", "nosuchaction"}) {
            assertTrue(action, page(a, call(action, "{\"userId\":9,\"url\":\"http://h/x\"}")));
        }
        assertEquals(before, loaded(a));
        // An unknown action is logged as a warning under the GFJsBridge tag, naming the action.
        assertTrue(ShadowLog.getLogsForTag("GFJsBridge").stream()
                .anyMatch(log -> log.type == Log.WARN && log.msg.contains("nosuchaction")));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(DeviceAppUtils.getUser());
        assertFalse(a.isFinishing());
        // A plain http URL is not taken, so the WebView loads it itself.
        assertFalse(page(a, "http://h/other"));
    }

    @Test
    public void pageResumeExceptOnFirstResumeAndAfterTheLoginReload() {
        String resume = "javascript:onPageResume()";
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity w = welcome.get();
        // The first resume after setup must not send onPageResume.
        assertNotEquals(resume, loaded(w));
        welcome.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(w).getNextStartedActivity()).setup().get();
        page(login, call("userinforefresh", "{\"userId\":42}"));
        // Back from login, this resume reloads the index page instead of calling onPageResume;
        // only the following pause and resume sends it.
        welcome.resume();
        assertTrue(loaded(w).startsWith(ServerConfig.getIndexUrl()));

        welcome.pause().resume();
        assertEquals(resume, loaded(w));
    }
}

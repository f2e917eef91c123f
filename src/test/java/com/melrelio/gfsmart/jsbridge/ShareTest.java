package com.melrelio.gfsmart.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.utils.StorageUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class ShareTest extends AppTestBase {

    private static Activity share(JSONObject params) throws Exception {
        Activity screen = JsBridgeTestAccess.open(GFJsbridgeActivity.class, "http://www.vendor.example/app/page.do").get();
        // The whole JSON goes in one query value, so Uri.encode escapes its quotes, braces and
        // colons.
        JsBridgeTestAccess.page(screen, "gfjsbridge://share?params=" + Uri.encode(params.toString()));
        // Waits until a dialog exists, so callers can read the sheet straight after share()
        // returns.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return screen;
    }

    @Test
    public void theImageIsSavedAndSinaWeiboSendsTheContentWithTheTargetUrl() throws Exception {
        File image = new File(StorageUtil.getAppFilesDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 8x8 PNG so the file named by imageurl holds image data, not an empty
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSONObject params = new JSONObject().put("title", "Plug").put("content", "Look at it")
                .put("imageurl", Uri.fromFile(image).toString()).put("targeturl", "http://www.vendor.example/p/1");
        Activity screen = share(params);
        assertTrue(new File(StorageUtil.getAppFilesDir() + "share.jpg").length() > 0);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(sheet);
        shadowOf(sheet).clickOnItem(Arrays.asList(shadowOf(sheet).getItems()).indexOf("SinaWeibo"));
        // The sheet starts a chooser, and the send intent it wraps is read back from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(params.getString("content") + " " + params.getString("targeturl"),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoImageTheSheetStillOpensWithoutAnEarlierImage() throws Exception {
        File earlier = new File(StorageUtil.getAppFilesDir() + "share.jpg");
        // An empty share.jpg, as if left by an earlier share; the test expects a share without an
        // image to delete it.
        new FileOutputStream(earlier).close();
        share(new JSONObject().put("content", "Look at it"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(earlier.exists());
    }
}

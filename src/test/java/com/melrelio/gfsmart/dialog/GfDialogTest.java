/*
 * Exercises GfDialog's static show on the application context: the title, message and progress
 * views, swapping a custom view in and out of the content area, and how a ButtonListener's boolean
 * array decides whether a click closes the dialog. Clicks from every test go into one list so
 * their order can be checked.
 */
package com.melrelio.gfsmart.dialog;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.view.View;
import android.widget.TextView;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class GfDialogTest extends AppTestBase {
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * Records which button fired and writes flag[0]; the tests show true lets the dialog close and
     * false keeps it open.
     */
    private ButtonListener listener(boolean keepOpen) {
        return (id, flag) -> {
            clicks.add(id);
            flag[0] = !keepOpen;
        };
    }

    @Test
    public void showsTitleMessageProgressAndACustomView() {
        // A null left listener and an empty right label are accepted; this test only looks at
        // title, message, progress bar and content.
        GfDialog dialog = GfDialog.show(getApplication(), "Pair", "Searching", "Stop", null, "", null);
        assertEquals("Pair", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Searching", ((TextView) dialog.findViewById(R.id.textMessage)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressBar).getVisibility());
        View custom = new View(getApplication());
        dialog.setCustomView(custom);
        assertEquals(dialog.findViewById(R.id.content), custom.getParent());
        assertEquals(View.GONE, dialog.findViewById(R.id.defaultContent).getVisibility());
        // Passing null detaches the custom view and shows the default content again.
        dialog.setCustomView(null);
        assertNull(custom.getParent());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.defaultContent).getVisibility());
    }

    @Test
    public void aListenerCanKeepTheDialogOpenAndCancelIsReportedAsLeft() {
        GfDialog dialog = GfDialog.show(getApplication(), "t", "m", "No", listener(false), "Yes", listener(true));
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        // cancel() reaches the left listener as a btn_left click, hence two btn_left entries at
        // the end; idling the main looper lets the cancel callback run before the check.
        GfDialog.show(getApplication(), "t", "m", "No", listener(true), "Yes", null).cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(R.id.btn_right, R.id.btn_left, R.id.btn_left), clicks);
    }
}

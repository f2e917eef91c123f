/*
 * Checks PromptFlipperView on its own, inflated from the activity_base layout: which child it
 * shows for progress, for no network and for a custom icon and message, and how disabling it keeps
 * it hidden while remembering the last show or hide call.
 */
package com.melrelio.gfsmart.view;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.R;

import org.junit.Test;

public class PromptFlipperViewTest extends AppTestBase {
    /**
     * JUnit builds a new test object for each test, so every test gets a fresh prompt with no
     * parent.
     */
    private final PromptFlipperView prompt = LayoutInflater.from(getApplication())
            .inflate(R.layout.activity_base, null).findViewById(R.id.prompt_flipper);

    private void assertShows(int visibility, int child) {
        assertEquals(visibility, prompt.getVisibility());
        assertEquals(child, prompt.getDisplayedChild());
    }

    private View item(int index) {
        // Child 1 is the icon-and-message panel; inside it item 0 is the ImageView and item 1 the
        // TextView.
        return ((ViewGroup) prompt.getChildAt(1)).getChildAt(index);
    }

    @Test
    public void showsProgressOrIconWithMessageAndHides() {
        prompt.showProgress();
        assertShows(View.VISIBLE, 0);
        prompt.showNoNetwork();
        assertShows(View.VISIBLE, 1);
        assertEquals(R.drawable.err_network, shadowOf(((ImageView) item(0)).getDrawable()).getCreatedFromResId());
        prompt.hide();
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        ColorDrawable icon = new ColorDrawable();
        prompt.showCustom(icon, "No devices");
        assertShows(View.VISIBLE, 1);
        // assertSame: the given drawable itself is shown, not a copy.
        assertSame(icon, ((ImageView) item(0)).getDrawable());
        assertEquals("No devices", ((TextView) item(1)).getText().toString());
    }

    @Test
    public void disabledStaysInvisibleAndReEnablingShowsTheLastRequest() {
        prompt.showNoNetwork();
        prompt.setEnable(false);
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        prompt.showProgress();
        // While disabled the prompt stays invisible but still switches to the progress child.
        assertShows(View.INVISIBLE, 0);
        prompt.setEnable(true);
        assertShows(View.VISIBLE, 0);
        prompt.setEnable(false);
        // A hide while disabled is remembered too, so enabling again leaves it invisible.
        prompt.hide();
        prompt.setEnable(true);
        assertEquals(View.INVISIBLE, prompt.getVisibility());
    }
}

/*
 * A ViewFlipper with two centred children: a progress spinner at index 0 and a vertical
 * icon-over-message layout at index 1, chosen through setDisplayedChild. Each show method makes
 * the view visible and selects a child. The overridden setVisibility records in shown whether
 * VISIBLE was requested, but forces INVISIBLE while enabled is false. That is how setEnable can
 * hide the view and later show it again without the caller repeating its last show call.
 */
package com.melrelio.gfsmart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.utils.GfLogger;

public class PromptFlipperView extends ViewFlipper {

    private ImageView icon;
    private TextView message;
    private boolean enabled = true;
    private boolean shown = false;

    public PromptFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_large_holo));

        // Added first, so it is index 0, which is the child showProgress selects.
        addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout promptLayout = new LinearLayout(context);
        promptLayout.setOrientation(LinearLayout.VERTICAL);
        promptLayout.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        promptLayout.addView(icon, itemParams);

        message = new TextView(context);
        message.setTextColor(getResources().getColor(R.color.black));
        message.setTextSize(20.0f);
        promptLayout.addView(message, itemParams);

        // Added second, giving index 1, which is the child showCustom selects.
        addView(promptLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showProgress() {
        setVisibility(VISIBLE);
        setDisplayedChild(0);
        GfLogger.info("PromptFlipperView", "showProgress");
    }

    public void showIconRes(int iconResId) {
        showIcon(getResources().getDrawable(iconResId));
    }

    public void showIcon(Drawable d) {
        // The empty message leaves only the icon with visible content.
        showCustom(d, "");
    }

    public void showCustom(Drawable d, String msg) {
        icon.setImageDrawable(d);
        message.setText(msg);
        setVisibility(VISIBLE);
        setDisplayedChild(1);
        GfLogger.info("PromptFlipperView", "showCustom");
    }


    public void showNoNetwork() {
        showIconRes(R.drawable.err_network);
        GfLogger.info("PromptFlipperView", "showNoNetWork");
    }

    public void hide() {
        // This also clears shown, so a later setEnable(true) will not bring the view back.
        setVisibility(INVISIBLE);
        GfLogger.info("PromptFlipperView", "hide");
    }

    public void setEnable(boolean isEnabled) {
        enabled = isEnabled;
        // Re-applying VISIBLE when it was last requested restores the view after re-enabling;
        // while disabled, the same call is forced to INVISIBLE and shown stays true.
        if (shown) {
            setVisibility(VISIBLE);
        }
        GfLogger.info("PromptFlipperView", "setEnable=" + enabled);
    }

    @Override
    public void setVisibility(int visibility) {
        // The requested state is recorded before the enabled override, so it reflects what the
        // caller asked for rather than what is actually applied.
        shown = visibility == VISIBLE;

        if (!enabled) {
            visibility = INVISIBLE;
        }

        super.setVisibility(visibility);
        GfLogger.info("PromptFlipperView", "setVisibility=" + visibility);
    }
}

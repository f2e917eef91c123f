/*
 * Provides a shared frame for the app's activities: a title bar with left, middle and right text
 * views, a content container and a prompt flipper, all from one base layout. Subclasses call
 * setContentView as usual, and their layout goes inside that container instead of replacing the
 * window content. xUtils then injects their annotated fields. Creation, destruction, pause and
 * resume are reported to ActivityStack so it can track and close every screen.
 */
package com.melrelio.gfsmart.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.view.PromptFlipperView;

import org.xutils.x;

public class BaseActivity extends FragmentActivity {

    private boolean menuEnabled = false;

    private FrameLayout contentLayout;

    private View currentContent;

    private TextView leftTitle;

    private TextView middleTitle;

    private TextView rightTitle;

    private RelativeLayout titleBar;

    protected PromptFlipperView promptFlipper;

    /**
     * Created along with the activity on the main thread, so runnables posted through runDelayed
     * run on the UI thread.
     */
    private Handler handler = new Handler();

    public PromptFlipperView getPromptFlipper() {
        return promptFlipper;
    }

    /**
     * Hook for subclasses that runs after the no-title request and before the base layout is set.
     */
    protected void onBeforeContent() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity before any layout work, so ActivityStack.finishAll can reach it.
        ActivityStack.getInstance().pushActivity(this);
        // Must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onBeforeContent();
        // Calls the superclass version, so the base layout becomes the window content directly,
        // without the injection step the overrides below add.
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.title);
        leftTitle = findViewById(R.id.head_title_left);
        middleTitle = findViewById(R.id.head_title_middle);
        rightTitle = findViewById(R.id.head_title_right);
        setLeftButton(R.drawable.web_back_selector, null, backClickListener);
        baseLayout = findViewById(R.id.base_layout);
        contentLayout = findViewById(R.id.base_content);
        promptFlipper = findViewById(R.id.prompt_flipper);
        // The left title ends up as a back button that finishes the activity.
        setLeftButton(R.drawable.back, null, backClickListener);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        if (!this.menuEnabled) {
        }
        return true;
    }

    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Menu item id 600 is consumed without action; every other id goes to the default
            // handling.
            case 600:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause() {
        super.onPause();
        ActivityStack.getInstance().markPaused();
    }

    protected void onResume() {
        super.onResume();
        ActivityStack.getInstance().markResumed();
    }

    /**
     * Inflates with a null parent, so the layout's root gets the match-parent params applied in
     * setContentView(View).
     */
    public void setContentView(int layoutResID) {
        setContentView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null, false));
    }

    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void setContentView(View view) {
        if (contentLayout != null) {
            if (currentContent != null) {
                contentLayout.removeView(currentContent);
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentLayout.addView(view, 0);
            currentContent = view;
        } else {
            super.setContentView(view);
        }
        x.view().inject(this);
    }

    /**
     * Sets text, background and listener on the left title. A null listener also marks the view
     * non-clickable, because an earlier non-null listener would have left it clickable.
     */
    public void setLeftButton(int bgID, CharSequence bgStr, View.OnClickListener l) {
        if (this.leftTitle != null) {
            this.leftTitle.setText(bgStr);
            this.leftTitle.setBackgroundResource(bgID);
            this.leftTitle.setOnClickListener(l);
            if (l == null) {
                this.leftTitle.setClickable(false);
            }
        }
    }

    protected void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void setMiddleButton(int bgID, CharSequence bgStr, View.OnClickListener l) {
        if (this.middleTitle != null) {
            this.middleTitle.setText(bgStr);
            this.middleTitle.setBackgroundResource(bgID);
            this.middleTitle.setOnClickListener(l);
            if (l == null) {
                this.middleTitle.setClickable(false);
            }
        }
    }

    /**
     * Routes the activity title into the middle title view with no background resource and no
     * click action; setTitle("Home") shows "Home" and the view does not respond to taps.
     */
    public void setTitle(CharSequence txt) {
        setMiddleButton(0, txt, null);
    }

    public void setTitle(int id) {
        setMiddleButton(0, getString(id), null);
    }

    private View.OnClickListener backClickListener = new FinishClickListener(this);
    private View.OnClickListener noopClickListener = new NoopClickListener(this);
    private LinearLayout baseLayout;
}

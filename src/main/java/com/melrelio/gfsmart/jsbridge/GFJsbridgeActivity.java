/*
 * Hosts a single JsBridgeFragment that shows the URL passed in the launch intent. The static
 * startBridge helpers build that intent, and onCreate reads its "url" extra and adds the fragment
 * to the container view. Each JsCallback method forwards to the fragment and does nothing while
 * there is no fragment, as happens when the URL was empty.
 */
package com.melrelio.gfsmart.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.activity.BaseActivity;
import com.melrelio.gfsmart.utils.ToastUtil;

public class GFJsbridgeActivity extends BaseActivity implements JsCallback {

    private final String TAG = "GFJsbridgeActivity";

    private JsBridgeFragment fragment;

    public GFJsbridgeActivity() {
    }

    public static final void startBridge(Context context, String url) {
        startBridge(context, url, null);
    }

    /**
     * Uses an empty title and false for both bar flags.
     */
    public static final void startBridge(Context context, String url, Class<?> clazz) {
        startBridge(context, url, "", false, false, clazz);
    }

    /**
     * Any launcher class may be passed as clazz, and null falls back to this activity. The URL,
     * the title and the two bar flags are stored as extras under the keys shown.
     */
    public static final void startBridge(Context context, String url, String title,
                                         boolean titleBar, boolean controllBar, Class<?> clazz) {
        clazz = clazz == null ? GFJsbridgeActivity.class : clazz;
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("titleShow", titleBar);
        intent.putExtra("controllbarShow", controllBar);
        context.startActivity(intent);
    }

    private String url;

    @Override
    public void setControlBarVisible(boolean visible) {
        if (fragment != null) {
            fragment.setControlBarVisible(visible);
        }
    }

    @Override
    public void closeWindow(String reason) {
        if (fragment != null) {
            fragment.closeWindow(reason);
        }
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
        if (fragment != null) {
            fragment.setTitleBarVisible(visible);
        }
    }

    @Override
    public void setPageTitle(String title) {
        if (fragment != null) {
            fragment.setPageTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbridge);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // An empty or missing URL closes the activity at once and shows a toast, so fragment
            // stays null and the callbacks above do nothing.
            if (TextUtils.isEmpty(url)) {
                finish();
                ToastUtil.showToast(this, "url is empty!");
                return;
            }
            fragment = JsBridgeFragment.newInstance(url);
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            if (tx != null) {
                tx.add(R.id.container, fragment);
                tx.commit();
            }
        }


    }
}

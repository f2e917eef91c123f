/*
 * Shows a splash layout over a JsBridgeFragment for three seconds, after which WelcomeHideRunnable
 * hides it. During creation it also starts location updates, listens for "getUserInfo" results,
 * and either opens LoginActivity or loads the index page. onDestroy pairs with onCreate by
 * stopping location and removing the listener.
 */
package com.melrelio.gfsmart.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.http.HttpCallback;
import com.melrelio.gfsmart.http.HttpEngine;
import com.melrelio.gfsmart.jsbridge.JsBridgeFragment;
import com.melrelio.gfsmart.jsbridge.LocationHelper;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.ServerConfig;

import org.xutils.view.annotation.ViewInject;

public class WelcomeActivity extends BaseActivity {

    @ViewInject(R.id.welcomeLay)
    FrameLayout welcomeLayout;

    JsBridgeFragment webFragment;

    @ViewInject(R.id.container)
    FrameLayout container;

    private final int delayMs = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Prompts stay off while the splash is visible; WelcomeHideRunnable turns them back on.
        getPromptFlipper().setEnable(false);

        hideTitleBar();


        webFragment = JsBridgeFragment.newInstance("");
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        if (null != tx) {
            tx.add(R.id.container, webFragment);
            tx.commit();
        }

        // With delayMs at 3000, the splash hides three seconds after creation.
        runDelayed(new WelcomeHideRunnable(this), delayMs);

        LocationHelper.getInstance().startLocation();

        // userInfoCallback is set by a field initializer, so it already exists here even though it
        // is declared further down.
        HttpEngine.getInstance().addListener("getUserInfo", userInfoCallback);

        checkLogin();
    }

    /**
     * Without a login, LoginActivity opens on top and the fragment stays empty. The index page
     * then loads when UserInfoCallback sees a successful "getUserInfo".
     */
    private void checkLogin() {
        if (!DeviceAppUtils.isLoggedIn()) {
           LoginActivity.start(this);
        } else {
            webFragment.loadUrl(ServerConfig.getIndexUrl());
        }
    }


    @Override
    protected void onDestroy() {
        LocationHelper.getInstance().stopLocation();
        HttpEngine.getInstance().removeListener("getUserInfo", userInfoCallback);

        super.onDestroy();
    }

    private HttpCallback userInfoCallback = new UserInfoCallback(this);
}

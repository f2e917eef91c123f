/*
 * Hosts the login web page in a bridge activity, opened through start with the login URL from
 * ServerConfig. If it is destroyed while the user is still not logged in, it shows a toast and
 * finishes every activity in ActivityStack. Leaving login without signing in therefore closes all
 * the app's recorded screens.
 */
package com.melrelio.gfsmart.activity;

import android.content.Context;
import android.os.Bundle;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.jsbridge.GFJsbridgeActivity;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.ServerConfig;
import com.melrelio.gfsmart.utils.ToastUtil;

public class LoginActivity extends GFJsbridgeActivity {
    public static void start(Context context) {
        startBridge(context, ServerConfig.getLoginUrl(), LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!DeviceAppUtils.isLoggedIn()) {
            ToastUtil.showToast(this, R.string.not_login);
            ActivityStack.getInstance().finishAll();
        }
    }
}

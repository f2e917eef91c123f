/*
 * Listener that WelcomeActivity registers for the "getUserInfo" tag. On success it resets the web
 * fragment's first-resume state and loads the index URL. Errors leave the page untouched.
 */
package com.melrelio.gfsmart.activity;

import com.melrelio.gfsmart.http.HttpCallback;
import com.melrelio.gfsmart.model.ApiResponse;
import com.melrelio.gfsmart.model.ErrorInfo;
import com.melrelio.gfsmart.utils.ServerConfig;

class UserInfoCallback extends HttpCallback {
    final WelcomeActivity activity;

    UserInfoCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, ErrorInfo err) {

    }

    @Override
    public void onSuccess(String tag, ApiResponse response) {
        if (tag.equals("getUserInfo")) {
            activity.webFragment.resetFirstResume();
            activity.webFragment.loadUrl(ServerConfig.getIndexUrl());
        }
    }
}

/*
 * Forwards each title the page reports to the host activity, replacing any title set earlier from
 * the URL or by the bridge; load progress is only logged.
 */
package com.melrelio.gfsmart.jsbridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melrelio.gfsmart.utils.GfLogger;

class JsWebChromeClient extends WebChromeClient {

    final JsBridgeFragment fragment;

    JsWebChromeClient(JsBridgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        GfLogger.info("GFJsBridgeFragment", "onProgressChanged:" + newProgress);
    }

    //设置标题
    @Override
    public void onReceivedTitle(WebView view, String title) {
        fragment.activity.setTitle(title);
    }
}

/*
 * Keeps the fragment's prompt, WebView visibility and back/forward buttons in step with page
 * loading, and hands each navigation to the JsBridge first. Page start shows progress, and page
 * finish hides it and reveals the WebView; both steps are skipped for about:blank and after an
 * error. A load error switches the fragment to its no-network state.
 */
package com.melrelio.gfsmart.jsbridge;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrelio.gfsmart.utils.GfLogger;

class JsWebViewClient extends WebViewClient {

    final JsBridgeFragment fragment;

    JsWebViewClient(JsBridgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {
        // Refreshed on every history change so the buttons reflect whether going back or forward
        // is possible.
        fragment.backButton.setEnabled(view.canGoBack());
        fragment.forwardButton.setEnabled(view.canGoForward());

        super.doUpdateVisitedHistory(view, url, isReload);
        GfLogger.info("GFJsBridgeFragment", "doUpdateVisitedHistory:" + isReload + "|" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        GfLogger.info("GFJsBridgeFragment", "onPageFinished:" + url);
        if (!"about:blank".equals(url) && !fragment.hasError) {
            fragment.activity.getPromptFlipper().hide();
            view.setVisibility(View.VISIBLE);

            fragment.backButton.setEnabled(view.canGoBack());
            fragment.forwardButton.setEnabled(view.canGoForward());

        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        GfLogger.info("GFJsBridgeFragment", "onPageStarted:" + url);
        if (!"about:blank".equals(url) && !fragment.hasError) {
            fragment.activity.getPromptFlipper().showProgress();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Sets hasError, so later start and finish callbacks no longer change the prompt.
        fragment.showError();
        GfLogger.info("GFJsBridgeFragment", "onReceivedError:" + errorCode + description);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        GfLogger.error("GFJsBridgeFragment", "OverrideUrl=" + url);
        long start = System.currentTimeMillis();
        boolean result = fragment.bridge.handleUrl(view, url);
        if (result) {
            long end = System.currentTimeMillis();
            GfLogger.info("GFJsBridgeFragment", "process jsbridge:" + (end - start));

            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}

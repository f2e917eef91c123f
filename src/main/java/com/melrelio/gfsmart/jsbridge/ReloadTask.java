/*
 * Retries the fragment's load of its last requested URL, used when the WebView was not yet
 * created.
 */
package com.melrelio.gfsmart.jsbridge;

class ReloadTask implements Runnable {
    final JsBridgeFragment fragment;

    ReloadTask(JsBridgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadUrl(fragment.currentUrl);
    }
}

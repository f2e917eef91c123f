/*
 * Consumes every long press on the WebView by returning true, so the event is not handled further.
 */
package com.melrelio.gfsmart.jsbridge;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {

    final JsBridgeFragment fragment;

    WebLongClickListener(JsBridgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}

/*
 * Click handler for the error prompt: it hides the prompt and detaches itself so repeated taps
 * don't reload again, then reloads the fragment's WebView and clears its error flag.
 */
package com.melrelio.gfsmart.jsbridge;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final JsBridgeFragment fragment;

    ReloadClickListener(JsBridgeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.getPromptFlipper().hide();
        fragment.activity.getPromptFlipper().setOnClickListener(null);
        fragment.webView.reload();
        fragment.hasError = false;
    }
}

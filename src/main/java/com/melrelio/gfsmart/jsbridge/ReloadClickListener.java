package com.melrelio.gfsmart.jsbridge;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final JsBridgeFragment shellHolder;

    ReloadClickListener(JsBridgeFragment jsBridgeFragment){
        shellHolder = jsBridgeFragment;
    }

    @Override
    public void onClick(View v) {
        shellHolder.activity.getPromptFlipper().hide();
        shellHolder.activity.getPromptFlipper().setOnClickListener(null);
        shellHolder.webView.reload();
        shellHolder.hasError = false;
    }
}

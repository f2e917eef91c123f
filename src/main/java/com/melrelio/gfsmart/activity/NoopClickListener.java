package com.melrelio.gfsmart.activity;

import android.view.View;

/**
 * Click listener whose onClick does nothing, built with a reference to its BaseActivity.
 */
class NoopClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NoopClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(View v) {
    }
}

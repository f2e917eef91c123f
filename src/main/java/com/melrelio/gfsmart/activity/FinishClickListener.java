/*
 * Click listener that finishes the BaseActivity it was built with; BaseActivity puts it on the
 * left title as a back button.
 */
package com.melrelio.gfsmart.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Passes the outcome of the device upload that LinkTask started to its activity. An error shows
 * the failure state plus a toast, and a success shows the success state. Both paths go through
 * showResult, which schedules the finish or the return to the form.
 */
package com.melrelio.gfsmart.activity;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.http.HttpCallback;
import com.melrelio.gfsmart.model.ApiResponse;
import com.melrelio.gfsmart.model.ErrorInfo;
import com.melrelio.gfsmart.utils.ToastUtil;

class LinkCallback extends HttpCallback {
    final LinkTask linkTask;

    LinkCallback(LinkTask linkTask) {
        this.linkTask = linkTask;
    }

    @Override
    public void onError(String tag, ErrorInfo err) {
        linkTask.activity.showResult(false);
        ToastUtil.showToast(linkTask.activity, R.string.upload_device_inf_err);
    }

    @Override
    public void onSuccess(String tag, ApiResponse response) {
        linkTask.activity.showResult(true);
    }
}

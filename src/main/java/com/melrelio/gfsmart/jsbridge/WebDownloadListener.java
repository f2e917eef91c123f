/*
 * Answers a web view's download by starting an ACTION_VIEW intent for the URL through the owning
 * fragment's activity, so whichever installed app handles that URL takes the download over.
 */
package com.melrelio.gfsmart.jsbridge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download on to the system, which opens its URL.
 */
class WebDownloadListener implements DownloadListener {
    final JsBridgeFragment fragment;

    WebDownloadListener(JsBridgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

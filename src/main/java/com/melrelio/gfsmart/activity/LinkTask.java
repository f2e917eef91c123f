/*
 * Runs one link attempt off the UI thread. onPreExecute switches CoreLinkActivity to its progress
 * view. doInBackground builds and runs configTask from the four string parameters. onPostExecute
 * uploads each accepted result through HttpEngine, or reports failure. The lock guards only the
 * creation of configTask.
 */
package com.melrelio.gfsmart.activity;

import android.os.AsyncTask;

import com.a.a.a.b.a_2;
import com.a.a.a.b.b;
import com.a.a.a.b_2;
import com.a.a.a.d_2;
import com.a.a.a.e_2;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.http.HttpEngine;

import java.util.ArrayList;
import java.util.List;

class LinkTask extends AsyncTask {
    private e_2 configTask;
    private final Object lock;
    final CoreLinkActivity activity;

    LinkTask(CoreLinkActivity activity) {
        super();
        this.lock = new Object();
        this.activity = activity;
    }

    protected void onPreExecute() {
        this.activity.viewFlipper.setDisplayedChild(1);

        this.activity.statusImage.setImageResource(R.drawable.wifi_search);

        this.activity.statusText.setText(R.string.core_link_prompt);

        this.activity.animateStatus(true);

        this.activity.linkingLayout.setAniEnable(true);
    }

    /**
     * Expects params as SSID, BSSID, password and a flag string, and passes 60000 and the activity
     * to the constructor. It blocks this background thread until configTask.a() returns, then
     * turns each of three outcomes into a list. One of those lists holds a single entry with
     * a(true) set.
     */
    protected List<b> connectDevice(String... params) {
        synchronized (this.lock) {
            String ssid = params[0];
            String bssid = params[1];
            String password = params[2];
            boolean encryptMsg = params[3].equals("YES");
            this.configTask = new b_2(ssid, bssid, password, encryptMsg, 60000, this.activity);
        }
        List<b> deviceInfo;
        d_2 result = this.configTask.a();
        if (result.c()) {
            deviceInfo = new ArrayList<b>();
            b info = new b();
            info.a(true);
            deviceInfo.add(info);
            return deviceInfo;
        } else if (!result.a()) {
            return a_2.a(null, null);
        } else {
            return a_2.a(result.b(), result.d().getHostAddress());
        }
    }

    @Override
    protected void onPostExecute(Object res) {
        handleResults((List<b>) res);
    }

    /**
     * Runs on the UI thread. Each entry that passes b.a starts its own upload with a new
     * LinkCallback, so two accepted entries give two uploads and two calls to showResult. With no
     * accepted entry, or an empty list, failure is shown at once.
     */
    protected void handleResults(List<b> deviceList) {
        int found = 0;
        for (b device : deviceList) {
            if (b.a(device)) {
                found = 1;
                HttpEngine.getInstance().uploadEquipment(this.activity.homeId, device, new LinkCallback(this));
            }
        }
        if (found == 0) {
            this.activity.showResult(false);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return connectDevice((String[]) params);
    }
}

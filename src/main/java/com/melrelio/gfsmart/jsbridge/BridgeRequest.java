/*
 * Parses a bridge URL into its parts: the scheme, the host as the action name, and the "callback"
 * and "params" query values, with params read as a JSON object. Params is never null after
 * construction, because absent or malformed JSON leaves an empty object.
 */
package com.melrelio.gfsmart.jsbridge;

import android.net.Uri;

import com.melrelio.gfsmart.utils.GfLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeRequest {
    public String scheme;
    public String action;
    public JSONObject params;
    public String callback;

    public BridgeRequest(String url) {
        Uri uri = Uri.parse(url);
        this.scheme = uri.getScheme();
        this.action = uri.getHost();
        this.callback = uri.getQueryParameter("callback");
        String params = uri.getQueryParameter("params");
        if (params != null) {
            try {
                this.params = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (this.params == null) {
            this.params = new JSONObject();
        }

        GfLogger.info("GFJsBridge", toString());
    }

    @Override
    public String toString() {
        return "Bridge{" +
                "mScheme='" + scheme + '\'' +
                ", mAction='" + action + '\'' +
                ", mCallBack='" + callback + '\'' +
                ", mParams=" + params +
                '}';
    }
}

/*
 * Parses a response envelope of code, msg and data. A non-success code is stored as errorInfo and
 * still counts as parsed, and otherwise the data object goes to the subclass's parseData.
 */
package com.melrelio.gfsmart.model;

import org.json.JSONException;
import org.json.JSONObject;

/** 返回数据基类 */
public abstract class ApiResponse {

    public ErrorInfo errorInfo;

    public boolean parse(String data) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            result = parseJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean parseJson(JSONObject jsonObject) {
        // A missing code reads as 0, which matches CODE_SUCCESS once ErrorInfo has registered its
        // codes.
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");

        if (code != ErrorInfo.CODE_SUCCESS) {
            errorInfo = new ErrorInfo(code, msg);
            return true;
        } else {
            // If data is absent or not a JSON object, construction fails and parseData receives
            // null.
            String dataTxt = jsonObject.optString("data");
            JSONObject data = null;
            try {
                data = new JSONObject(dataTxt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parseData(data);
        }
    }

    public abstract boolean parseData(JSONObject data);
}

/*
 * Holds a user profile parsed from the data object of a response, or by JsBridge directly from
 * bridge params, and serialises it back with toJson. Both directions use the key "sexy" for the
 * sex field.
 */
package com.melrelio.gfsmart.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends ApiResponse{
    private int userId;
    private String userName;
    private String realName;
    private String nickName;
    private String userIcon;
    private int sex;
    private String mail;
    private String mobile;

    /**
     * A missing or zero userId reads as 0, which counts as invalid.
     */
    public static boolean isValid(UserInfo userInfo) {
        return userInfo != null && userInfo.getUserId() > 0;
    }

    public int getUserId() {
        return userId;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",userId);
            jsonObject.put("userName",userName);
            jsonObject.put("realName",realName);
            jsonObject.put("nickName",nickName);
            jsonObject.put("userIcon",userIcon);
            jsonObject.put("sexy",sex);
            jsonObject.put("mail",mail);
            jsonObject.put("mobile",mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public boolean parseData(JSONObject data) {
        // ApiResponse passes null when data was absent or malformed, and that is reported as a
        // failed parse.
        if (data == null)
            return false;
        // Missing keys give 0 for the int fields and an empty string for the string fields.
        userId = data.optInt("userId");
        userName = data.optString("userName");
        realName =  data.optString("realName");
        nickName =  data.optString("nickName");
        userIcon =  data.optString("userIcon");
        sex =  data.optInt("sexy");
        mail =  data.optString("mail");
        mobile =  data.optString("mobile");
        return true;
    }
}

/*
 * Bridge activity that tags itself "MainActivity" in ActivityStack when created and logs two
 * checks: whether the native token is present, without logging its value, and the description for
 * the network error code.
 */
package com.melrelio.gfsmart.activity;

import android.os.Bundle;

import com.melrelio.gfsmart.model.ErrorInfo;
import com.melrelio.gfsmart.jsbridge.GFJsbridgeActivity;
import com.melrelio.gfsmart.utils.GfLogger;
import com.melrelio.gfsmart.utils.JniUtil;

public class MainActivity extends GFJsbridgeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().setActivityTag(this, "MainActivity");

        GfLogger.info("test", "get JniUtil screte" + (JniUtil.getTokenFromNative() != null ? " present" : " missing"));

        GfLogger.info("test", ErrorInfo.getDescribe(ErrorInfo.CODE_NETWORK));
    }
}

/*
 * Callback registered by ShareHelper.showShareSheet. Each platform text from platform.c() is
 * logged under the tag "Share". For "SinaWeibo" it passes content and targetUrl joined by a space
 * to paramsToShare.a, so content "Hi" and URL "u" give "Hi u".
 */
package com.melrelio.gfsmart.jsbridge;

import a.a.a.b_2;
import a.a.a.c_2;

import com.melrelio.gfsmart.utils.GfLogger;

class ShareActionListener implements a.a.b.g {
    final ShareHelper shareHelper;

    ShareActionListener(ShareHelper shareHelper){
        this.shareHelper = shareHelper;
    }

    @Override
    public void a(b_2 platform, c_2 paramsToShare) {
        String platformText = platform.c();
        GfLogger.info("Share", platformText);
        if ("SinaWeibo".equals(platformText)) {
            paramsToShare.a(shareHelper.content+" "+shareHelper.targetUrl);
        }else if("WechatMoments".equals(platformText)){
        }
    }
}

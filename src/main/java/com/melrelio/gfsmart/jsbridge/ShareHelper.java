/*
 * Shares a page described by a bridge request. share() reads title, content, imageurl and
 * targeturl from the request params, then loadImageAndShare shows a loading dialog and fetches the
 * image asynchronously. ShareImageListener saves the image, dismisses the dialog and calls
 * showShareSheet, which hands the fields and the image path to the builder. targetUrl, content,
 * shareImagePath and loadingDialog are package-visible because the listener classes read them.
 */
package com.melrelio.gfsmart.jsbridge;

import android.app.Activity;
import android.text.TextUtils;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.dialog.GfDialog;
import com.melrelio.gfsmart.utils.StorageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ShareHelper {
    private String title;
    String targetUrl;
    String content;
    private String imageUrl;
    private Activity activity;
    /**
     * getAppFilesDir already ends with a slash, so this names share.jpg in the app files
     * directory, and every share reuses this one path.
     */
    final String shareImagePath = StorageUtil.getAppFilesDir()+"share.jpg";
    GfDialog loadingDialog;

    private ShareHelper(Activity activity, BridgeRequest request){
        // With no request or no params the constructor returns early, leaving every field,
        // activity included, null.
        if(request==null || request.params==null)
            return;
        title = request.params.optString("title");
        content = request.params.optString("content");
        imageUrl = request.params.optString("imageurl");
        targetUrl = request.params.optString("targeturl");
        this.activity = activity;
    }

    private void loadImageAndShare(){
        if(loadingDialog==null)
            loadingDialog = GfDialog.show(activity, null, null, null, null, null, null);
        // Deletes the previous share's image first, so a failed load cannot send an old picture
        // with the new text.
        new File(shareImagePath).delete();
        ImageLoader.getInstance().loadImage(imageUrl, new ShareImageListener(this));
    }

    public static void share(Activity activity, BridgeRequest request){
        ShareHelper shareHelper = new ShareHelper(activity, request);
        shareHelper.loadImageAndShare();
    }

    final void showShareSheet(){
        a.a.a.g.a(activity);
        a.a.b.b oks = new a.a.b.b();
        oks.a();
        // An empty title falls back to the ssdk_oks_share string resource.
        if(TextUtils.isEmpty(title))
            title = activity.getString(R.string.ssdk_oks_share);
        oks.a(title);
        oks.b(targetUrl);
        oks.c(content);
        oks.d(shareImagePath);
        oks.e(targetUrl);
        oks.f(content);
        oks.g(activity.getString(R.string.app_name));
        oks.h("http://www.vendor.example");
        oks.a(new ShareActionListener(this));
// 启动分享GUI
        oks.a(activity);
    }
}

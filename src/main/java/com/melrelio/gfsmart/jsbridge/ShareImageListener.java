package com.melrelio.gfsmart.jsbridge;

import android.graphics.Bitmap;
import android.view.View;

import com.melrelio.gfsmart.utils.ImageUtil;

class ShareImageListener extends com.c.a.b.f.c {
    final ShareHelper shareHelper;

    ShareImageListener(ShareHelper shareHelper){
        this.shareHelper = shareHelper;
    }
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage!=null)
            ImageUtil.saveBitmap(loadedImage, shareHelper.shareImagePath, Bitmap.CompressFormat.JPEG);
        if(shareHelper.loadingDialog!=null)
            shareHelper.loadingDialog.dismiss();
        shareHelper.showShareSheet();
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
        super.a(imageUri, view, failReason);
        if(shareHelper.loadingDialog!=null)
            shareHelper.loadingDialog.dismiss();
    }
}

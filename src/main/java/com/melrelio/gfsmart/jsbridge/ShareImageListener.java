package com.melrelio.gfsmart.jsbridge;

import android.graphics.Bitmap;
import android.view.View;

import com.melrelio.gfsmart.utils.ImageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Finishes ShareHelper's image fetch. On success it writes the bitmap as a JPEG to shareImagePath.
 * On success or failure it dismisses the loading dialog and opens the share sheet, so a broken
 * image URL still lets the user share the text and link.
 */
class ShareImageListener extends SimpleImageLoadingListener {
    final ShareHelper shareHelper;

    ShareImageListener(ShareHelper shareHelper){
        this.shareHelper = shareHelper;
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage!=null)
            ImageUtil.saveBitmap(loadedImage, shareHelper.shareImagePath, Bitmap.CompressFormat.JPEG);
        if(shareHelper.loadingDialog!=null)
            shareHelper.loadingDialog.dismiss();
        shareHelper.showShareSheet();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        if(shareHelper.loadingDialog!=null)
            shareHelper.loadingDialog.dismiss();
        // Nothing is written here, and the old file was deleted before loading, so the sheet
        // receives a path with no file behind it.
        shareHelper.showShareSheet();
    }
}

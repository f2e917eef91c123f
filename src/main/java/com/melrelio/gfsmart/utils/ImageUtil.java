/*
 * Image helpers. They convert dp to pixels, decode a content Uri into a Bitmap shrunk by a sample
 * size so its longer side nears a limit (retrying on OutOfMemoryError), and write a Bitmap to a
 * file path.
 */
package com.melrelio.gfsmart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 11 dp at density 1.5 gives 16.5 +
     * 0.5 = 17 px.
     */
    public static int dpToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Returns null when the Uri cannot be opened or no attempt produces a bitmap. A maxSideLength
     * of 0 or less decodes at full size.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int maxSideLength) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            // The bounds-only pass consumes this stream, so each decode attempt below opens its
            // own.
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxSideLength > 0) {//为0则不压缩
            // With inJustDecodeBounds set, the decoder fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            BitmapFactory.decodeStream(inputStream, null, options);
            options.inJustDecodeBounds = false;

            //图片的大小设置
            float factorMaxWidth = (float) options.outWidth / maxSideLength;
            float factorMaxHeight = (float) options.outHeight / maxSideLength;
            //若图片大于最大值，则改变图片大小
            if (factorMaxWidth > 1f || factorMaxHeight > 1f) {
                if (factorMaxWidth > factorMaxHeight) {
                    options.inSampleSize = (int) (factorMaxWidth + 0.9f);//改变缩放比例，再次尝试读取图片
                } else {
                    options.inSampleSize = (int) (factorMaxHeight + 0.9f);//改变缩放比例，再次尝试读取图片
                }
            }
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean decodeSuccess = true;
        int decodeCount = 0;
        // The post-increment test admits decodeCount 0 through 10, so up to 11 attempts run. Each
        // OutOfMemoryError raises inSampleSize by one to shrink the next try.
        while (decodeCount++ <= 10) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return bitmap;
            }
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                // A decode that returns null without throwing also counts as success and ends the
                // loop.
                decodeSuccess = true;
            } catch (OutOfMemoryError e) {
                decodeSuccess = false;
                options.inSampleSize += 1;
                e.printStackTrace();
                GfLogger.error("解大图内存不足时尝试10次, samplesize增大", options.inSampleSize+"");
            }finally {
                // Closes each attempt's stream whether the decode succeeded or not.
                if(inputStream!=null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if(decodeSuccess)
                break;
        }
        return bitmap;
    }



    /**
     * Returns true only if the bitmap is non-null and not recycled, the file can be created and
     * opened, compress succeeds and the stream closes cleanly. FileOutputStream(String) truncates,
     * so an existing file is overwritten, and quality 100 is the highest setting.
     */
    public static boolean saveBitmap(Bitmap bitmap, String savePath, Bitmap.CompressFormat format) {
        boolean success = false;
        if (bitmap == null || bitmap.isRecycled()) {
            success = false;
        } else {
            FileOutputStream fileOutputStream;
            try {
                File file = new File(savePath);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();//创建文件夹
                }
                if (!file.exists()) {
                    try {
                        file.createNewFile();//文件不存在时创建文件
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                fileOutputStream = new FileOutputStream(savePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            success = bitmap.compress(format, 100, fileOutputStream);
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
        }
        return success;
    }


}

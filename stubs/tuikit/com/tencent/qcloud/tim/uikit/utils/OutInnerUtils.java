// Stand-in for the forked TUIKit's OutInnerUtils: fetch an image and save it to the gallery.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.URL;

public class OutInnerUtils {
    /** Blocking download; null on any failure. */
    public static Bitmap url2Bitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean saveBitmap2Gallery(Context context, Bitmap bitmap) {
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null) != null;
        } catch (Exception e) {
            return false;
        }
    }
}

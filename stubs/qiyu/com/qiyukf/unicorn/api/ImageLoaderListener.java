// Stand-in for Qiyu's ImageLoaderListener (com.qiyukf.unicorn): the result of
// UnicornImageLoader.loadImage.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable error);
}

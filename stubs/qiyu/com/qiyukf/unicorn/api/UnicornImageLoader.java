// Stand-in for Qiyu's UnicornImageLoader (com.qiyukf.unicorn): the image loader the app gives to
// Unicorn.init for the chat's pictures.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}

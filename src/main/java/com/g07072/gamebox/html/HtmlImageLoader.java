/*
 * Contract for loading images for HTML shown in a TextView: loadImage runs asynchronously and
 * reports through Callback, while the other methods supply the width rules and the drawables shown
 * during loading or after failure.
 */
package com.g07072.gamebox.html;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface HtmlImageLoader {

    /**
     * 用于回调图片加载的结果
     */
    interface Callback{

        /**
         * 加载完成
         */
        void onLoadComplete(Bitmap bitmap);

        /**
         * 加载失败
         */
        void onLoadFailed();
    }

    /**
     * 执行异步加载图片的方法
     */
    void loadImage(String url, Callback callback);

    /**
     * 显示图片的最大宽度
     */
    int getMaxWidth();

    /**
     * 图片宽度是否适应TextView的宽度
     */
    boolean fitWidth();


    /**
     * 获取加载中显示的drawable
     */
    Drawable getDefaultDrawable();

    /**
     * 获取加载错误中显示的drawable
     */
    Drawable getErrorDrawable();
}

/*
 * Serves the chat SDK's image requests through Glide: loadImageSync answers only from Glide's
 * caches and only off the main thread, and loadImage loads asynchronously and reports to the SDK's
 * listener. Both use size(), which turns a missing size into the original size.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the customer-service chat's images with Glide.
 */
public class GlideImageLoader implements UnicornImageLoader {
    private final Context mContext;

    public GlideImageLoader(Context context) {
        // Keeps only the application context, so requests are not tied to the screen that created
        // the loader.
        mContext = context.getApplicationContext();
    }

    /**
     * An image already in Glide's caches, or null. Glide refuses blocking loads on the main
     * thread, so there it is always null.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        try {
            // submit(...).get() blocks the calling thread; with cache-only loading a miss fails at
            // once and comes back as null through the catch.
            return Glide.with(mContext).asBitmap().load(uri).onlyRetrieveFromCache(true)
                    .submit(size(width), size(height)).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        Glide.with(mContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>(size(width), size(height)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) listener.onLoadComplete(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The failure reaches the listener as a new Exception naming the uri, not as
                // Glide's own cause.
                if (listener != null) listener.onLoadFailed(new Exception("image load failed: " + uri));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static int size(int px) {
        // A width or height of 0 or less means no size was given, so Glide keeps the image's own
        // dimensions.
        return px > 0 ? px : Target.SIZE_ORIGINAL;
    }
}

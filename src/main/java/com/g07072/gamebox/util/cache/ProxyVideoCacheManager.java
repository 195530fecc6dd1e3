/*
 * Names the video cache folder inside the app's cache directory and can empty it, unfinished .part
 * files included.
 */
package com.g07072.gamebox.util.cache;

import android.content.Context;

import java.io.File;

/**
 * Where PreloadManager keeps the videos it fetched ahead of playing them.
 */
public class ProxyVideoCacheManager {

    static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    /** Deletes every cached video. */
    public static void clearAllCache(Context context) {
        File[] files = cacheDir(context).listFiles();
        // listFiles gives null when the folder does not exist yet, and then nothing is deleted.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}

/*
 * Keeps two maps under the instance lock: feed positions by url, and fetches in flight by url.
 * resumePreload submits the urls within PRELOAD_COUNT of the current position to one background
 * thread, pausePreload and the remove methods cancel fetches by interrupt, and each fetch removes
 * its own entry when it ends. A finished file is renamed into place, which is what getPlayUrl
 * looks for.
 */
package com.g07072.gamebox.util.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the videos of a feed ahead of time: each page adds its url with its position, and the
 * pages near the one playing (PRELOAD_COUNT ahead in the scroll direction) are downloaded into
 * the cache while the feed is at rest. getPlayUrl plays a fully fetched video from the cache.
 */
public class PreloadManager {
    private static final int PRELOAD_COUNT = 2;
    private static PreloadManager sInstance;

    private final File mCacheDir;
    /**
     * One thread, so fetches run one after another in submission order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * LinkedHashMap keeps insertion order, so pages are submitted in the order they were added.
     */
    private final Map<String, Integer> mPositions = new LinkedHashMap<>();
    private final Map<String, Future<?>> mRunning = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = ProxyVideoCacheManager.cacheDir(context.getApplicationContext());
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (!TextUtils.isEmpty(url)) {
            mPositions.put(url, position);
        }
    }

    public synchronized void removePreloadTask(String url) {
        mPositions.remove(url);
        Future<?> running = mRunning.remove(url);
        if (running != null) {
            // cancel(true) interrupts a running fetch; one that is still queued never starts.
            running.cancel(true);
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (Future<?> running : mRunning.values()) {
            running.cancel(true);
        }
        mRunning.clear();
        // Clearing the positions as well means a later resumePreload has nothing to start until
        // pages are added again.
        mPositions.clear();
    }

    /** Starts fetching the pages after (or, scrolling back, before) the current one. */
    public synchronized void resumePreload(int current, boolean reverse) {
        for (Map.Entry<String, Integer> entry : mPositions.entrySet()) {
            // With current 5, forward picks positions 6 and 7 and reverse picks 4 and 3; a
            // distance of 0, a negative one or one above 2 is skipped.
            int distance = reverse ? current - entry.getValue() : entry.getValue() - current;
            String url = entry.getKey();
            if (distance > 0 && distance <= PRELOAD_COUNT && !mRunning.containsKey(url) && !cached(url).exists()) {
                mRunning.put(url, mExecutor.submit(() -> fetch(url)));
            }
        }
    }

    /** Stops every fetch while the feed moves. */
    public synchronized void pausePreload(int current, boolean reverse) {
        for (Future<?> running : mRunning.values()) {
            running.cancel(true);
        }
        mRunning.clear();
    }

    public String getPlayUrl(String url) {
        File file = cached(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cached(String url) {
        // The name comes from the url's hashCode in hex, so the same url always maps to the same
        // file.
        return new File(mCacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    private void fetch(String url) {
        File part = new File(mCacheDir, Integer.toHexString(url.hashCode()) + ".part");
        try {
            mCacheDir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked between chunks, so a cancel takes effect after the current read
                    // returns; the .part file is left behind and is truncated by the next fetch.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            // Writing to .part and renaming at the end means getPlayUrl never sees a half-written
            // video.
            part.renameTo(cached(url));
        } catch (Exception e) {
            part.delete();
        } finally {
            // Takes the same lock as the public methods before touching mRunning.
            synchronized (this) {
                mRunning.remove(url);
            }
        }
    }
}

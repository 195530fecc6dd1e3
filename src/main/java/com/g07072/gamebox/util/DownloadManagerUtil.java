/*
 * Wraps the system download service in one lazily created instance: downloadAPK queues an APK
 * download and returns its id, and getDownloadPercent looks that id up and turns its byte counts
 * into a percentage. Callers keep the id between the two calls.
 */
package com.g07072.gamebox.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.g07072.gamebox.MyApplication;

/**
 * Downloads the new app version with the system DownloadManager into the public Download folder
 * (the file UpdataDialog installs) and reports its progress.
 */
public class DownloadManagerUtil {
    private static final String APK_NAME = "游戏盒子.apk";
    private static DownloadManagerUtil sInstance;
    private final DownloadManager mManager;

    /**
     * Takes the service from MyApplication's context, so the first getInstance must come after
     * that context exists.
     */
    private DownloadManagerUtil() {
        mManager = (DownloadManager) MyApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized DownloadManagerUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManagerUtil();
        }
        return sInstance;
    }

    public long downloadAPK(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while running and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        // The returned id is the only handle to this download; it is what getDownloadPercent
        // expects.
        return mManager.enqueue(request);
    }

    /** Percent downloaded, 0 while the size is not known yet. */
    public int getDownloadPercent(long downId) {
        try (Cursor cursor = mManager.query(new DownloadManager.Query().setFilterById(downId))) {
            if (cursor != null && cursor.moveToFirst()) {
                long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // The total column is not positive until the server reports a size; e.g. 5,000,000
                // of 20,000,000 bytes gives 25.
                if (total > 0) {
                    return (int) (done * 100 / total);
                }
            }
        }
        return 0;
    }
}

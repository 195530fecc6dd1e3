/*
 * Holds the two callback interfaces of a game download: DownloadListener for a DownloadTask's
 * outcome and DownloadNotifyProgressListener for the screen that shows its progress.
 */
package com.g07072.gamebox.util;

/**
 * The listeners of a game download run by DownloadService.
 */
public class DownloadUtils {

    /** What a DownloadTask reports, on the main thread. */
    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess();

        void onFailed();

        void onPaused();

        void onCanceled();
    }

    /** The screen showing the running download (Constant.mDownloadNotifyListener). */
    public interface DownloadNotifyProgressListener {
        void progress(int progress);

        void success();
    }
}

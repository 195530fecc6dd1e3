/*
 * Bound service that runs at most one DownloadTask at a time and forwards its progress and success
 * to the shared listener held in Constant. A client binds, receives the DownloadBinder and calls
 * starDownload. The task reference is cleared on success, failure, pause or cancel, and only then
 * does a new starDownload start another task. On success the service clears Constant's download
 * state, installs the APK named by Constant.mDownloadFile and stops itself.
 */
package com.g07072.gamebox.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.DownloadTask;
import com.g07072.gamebox.util.DownloadUtils;
import com.g07072.gamebox.util.LogUtils;

import java.io.File;

public class DownloadService extends Service {
    private DownloadTask downloadTask;

    private String downloadUrl;
    private Intent intent;

    private DownloadUtils.DownloadListener listener = new DownloadUtils.DownloadListener() {
        @Override
        public void onProgress(int progress) {
            // Constant.mDownloadNotifyListener is dereferenced without a check, so it must be set
            // before a download reports progress.
            Constant.mDownloadNotifyListener.progress(progress);
        }

        @Override
        public void onSuccess() {
            Toast.makeText(DownloadService.this, "下载成功", Toast.LENGTH_SHORT).show();
            Constant.mDownloadNotifyListener.success();
            // The listener is cleared only after success() has been called on it, and the game id
            // and status are reset so the shared state shows no active download.
            Constant.mDownloadNotifyListener = null;
            Constant.mDownloadGameId = "";
            Constant.mDownloadStatus = -1;

            File file = new File(Constant.mDownloadFile);
            APPUtil.installApk(MyApplication.getContext(), file);
            // Clearing the task lets a later starDownload create a new one; stopSelf then ends
            // this service.
            downloadTask = null;
            stopSelf();
        }

        @Override
        public void onFailed() {
            // Failure, pause and cancel only drop the task reference, so the next starDownload
            // builds a new DownloadTask; the shared listener is not told.
            downloadTask = null;
        }

        @Override
        public void onPaused() {
            downloadTask = null;
        }

        @Override
        public void onCanceled() {
            downloadTask = null;
        }
    };

    private DownloadBinder downloadBinder = new DownloadBinder();

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.e("--------ServiceDestory--------");

    }

    @Override
    public IBinder onBind(Intent intent) {

        this.intent = intent;
        return downloadBinder;
    }

    public class DownloadBinder extends Binder {
        public void setNotifyProgressListener() {
        }

        public void starDownload(String url, String path) {
            // A call made while a task is active is ignored, and its url and path are discarded.
            if (downloadTask == null) {
                downloadUrl = url;
                downloadTask = new DownloadTask(listener, path);
                downloadTask.execute(downloadUrl);
                Toast.makeText(DownloadService.this, "正在下载...", Toast.LENGTH_SHORT).show();
            }
        }

        public void pauseDownload() {
            if (downloadTask != null) {
                downloadTask.pauseDownload();
            }
        }

        public void cancelDownload() {
            if (downloadTask != null) {
                downloadTask.cancelDownload();
            } else {
                if (downloadUrl != null) {
                }
            }
        }
    }
}

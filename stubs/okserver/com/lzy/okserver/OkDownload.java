// Stand-in for OkServer's OkDownload: the tasks known to this process, their folder and thread pool.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * The queue is unbounded, so only the three core threads run downloads and others wait in
     * start order, without reading progress.priority, unlike OkDownload's priority-ordered pool.
     */
    private final ThreadPoolExecutor pool =
            new ThreadPoolExecutor(3, 64, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private String folder = new File(Environment.getExternalStorageDirectory(), "download").getPath();

    /**
     * Unlike OkDownload, neither creates the folder nor resets saved waiting or loading downloads
     * at construction.
     */
    private OkDownload() {
        pool.allowCoreThreadTimeOut(true);
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task already known under tag, else a new one for the request. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        synchronized (INSTANCE.tasks) {
            DownloadTask task = INSTANCE.tasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request.getUrl(), INSTANCE.folder);
                INSTANCE.tasks.put(tag, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> result = new ArrayList<>();
        synchronized (INSTANCE.tasks) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.tasks.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress);
                    INSTANCE.tasks.put(progress.tag, task);
                }
                result.add(task);
            }
        }
        return result;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return pool;
    }

    public DownloadTask getTask(String tag) {
        synchronized (tasks) {
            return tasks.get(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (tasks) {
            return tasks.remove(tag);
        }
    }

    /** Removes every task; downloaded files stay. */
    public void removeAll() {
        List<DownloadTask> all;
        synchronized (tasks) {
            all = new ArrayList<>(tasks.values());
        }
        for (DownloadTask task : all) {
            task.remove(false);
        }
    }
}

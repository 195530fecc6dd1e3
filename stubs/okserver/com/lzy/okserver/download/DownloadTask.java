// Stand-in for OkServer's DownloadTask: downloads one URL with OkHttp on OkDownload's thread pool
// into the task's folder, resumes a partial file with a Range request, reports to its listeners.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {
    private static final int START = 0, PROGRESS = 1, ERROR = 2, FINISH = 3, REMOVE = 4;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile Call call;
    /** Counts starts, so a run left over from before a pause never writes again. */
    private volatile int generation;

    public DownloadTask(String tag, String url, String folder) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = url;
        progress.folder = folder;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** A listener replaces the one registered under the same tag. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    public void start() {
        int gen;
        synchronized (this) {
            int status = progress.status;
            if (status == Progress.WAITING || status == Progress.LOADING) {
                return;
            }
            if (status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
                post(FINISH, new File(progress.filePath));
                return;
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
            gen = ++generation;
        }
        post(START, null);
        OkDownload.getInstance().getThreadPool().execute(() -> run(gen));
    }

    public void pause() {
        synchronized (this) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
                return;
            }
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        post(PROGRESS, null);
    }

    public void remove(boolean deleteFile) {
        pause();
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        post(REMOVE, null);
    }

    private void run(int gen) {
        synchronized (this) {
            if (gen != generation || progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        File file = null;
        Throwable error = null;
        try {
            file = download(gen);
        } catch (Throwable e) {
            error = e;
        }
        synchronized (this) {
            if (gen != generation || progress.status != Progress.LOADING) {
                return; // paused or removed meanwhile; pause() has reported it
            }
            progress.speed = 0;
            if (error != null) {
                progress.exception = error;
                progress.status = Progress.ERROR;
            } else {
                progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.status = Progress.FINISH;
            }
        }
        post(error != null ? ERROR : FINISH, file);
    }

    private File download(int gen) throws IOException {
        File file = progress.filePath == null ? null : new File(progress.filePath);
        long start = file != null && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(progress.url);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        Call c = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        call = c;
        if (progress.status != Progress.LOADING) {
            c.cancel();
        }
        try (Response response = c.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            boolean append = response.code() == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                start = 0;
            }
            if (file == null) {
                List<String> segments = response.request().url().pathSegments();
                String name = segments.get(segments.size() - 1);
                File folder = new File(progress.folder);
                folder.mkdirs();
                // The name comes only from the last path segment of the final URL, with tag plus
                // ".apk" when that segment is empty, where OkServer first reads a
                // Content-Disposition header; a URL ending in /app.apk saves as app.apk in
                // progress.folder.
                file = new File(folder, name.isEmpty() ? progress.tag + ".apk" : name);
                progress.fileName = file.getName();
                progress.filePath = file.getAbsolutePath();
            }
            long length = response.body().contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            progress.fraction = progress.totalSize > 0 ? start * 1f / progress.totalSize : 0;
            post(PROGRESS, null);
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                long lastTime = System.nanoTime();
                long lastSize = start;
                int n;
                while (gen == generation && progress.status == Progress.LOADING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    long now = System.nanoTime();
                    if (now - lastTime >= 300_000_000L) {
                        // Speed is the plain rate over the last window of at least 300 ms, so
                        // 600000 bytes in 0.4 s gives 1500000 bytes per second; OkGo's Progress
                        // averages recent samples instead.
                        progress.speed = (progress.currentSize - lastSize) * 1_000_000_000L / (now - lastTime);
                        lastTime = now;
                        lastSize = progress.currentSize;
                        post(PROGRESS, null);
                    }
                }
            }
        }
        return file;
    }

    /** Runs the listeners on the main thread; onStart, onError and onFinish come with onProgress. */
    private void post(int event, File file) {
        MAIN.post(() -> {
            List<DownloadListener> all;
            synchronized (listeners) {
                all = new ArrayList<>(listeners.values());
                if (event == REMOVE) {
                    listeners.clear();
                }
            }
            for (DownloadListener listener : all) {
                if (event == START) {
                    listener.onStart(progress);
                } else if (event == REMOVE) {
                    listener.onRemove(progress);
                    continue;
                }
                listener.onProgress(progress);
                if (event == ERROR) {
                    listener.onError(progress);
                } else if (event == FINISH) {
                    listener.onFinish(file, progress);
                }
            }
        });
    }
}

// Stand-in for OkGo's download database: keeps saved downloads in memory for this process.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * OkGo keeps these download records in its SQLite database, so they survive a restart; this
     * map is lost when the process ends.
     */
    private final Map<String, Progress> saved = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(saved.values());
    }

    public synchronized void replace(Progress progress) {
        saved.put(progress.tag, progress);
    }

    public synchronized void delete(String tag) {
        saved.remove(tag);
    }
}

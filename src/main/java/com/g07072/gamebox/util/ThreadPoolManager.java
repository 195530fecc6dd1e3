/*
 * A lazily created single instance runs submitted Runnables on a fixed pool of twice the processor
 * count, e.g. 16 threads on 8 cores. The Future from submit is discarded, so a task's exception
 * never surfaces to the caller.
 */
package com.g07072.gamebox.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService service;
    private static ThreadPoolManager tpm;

    private ThreadPoolManager() {
        service = Executors.newFixedThreadPool(Runtime.getRuntime()
                .availableProcessors() * 2);
    }

    public static ThreadPoolManager getInstance() {
        if (tpm == null) {
            tpm = new ThreadPoolManager();
        }
        return tpm;
    }

    public void addTask(Runnable task) {
        service.submit(task);
    }
}

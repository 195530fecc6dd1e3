/*
 * Provides one shared task executor, reached through getInstance and backed by a bounded thread
 * pool that is created lazily. Callers must call init before execute. Until then, and again after
 * release, execute silently drops tasks. A later init builds a new pool. When every thread is busy
 * and the queue is full, CallerRunsPolicy runs the task on the thread that submitted it.
 */
package com.nortetec.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MciThreadPool {

    private static final String TAG = "MciThreadPool";

    private static final int CORE_POOL_SIZE = 2;
    private static final int MAXIMUM_POOL_SIZE = 4;
    private static final int KEEP_ALIVE_TIME = 60;
    /**
     * With 2 core threads, 3 queue slots and up to 4 threads, the pool holds at most 7 tasks at
     * once. Tasks 1 and 2 start core threads, tasks 3 to 5 wait in the queue, and tasks 6 and 7
     * start extra threads. Task 8 runs on the caller's thread.
     */
    private static final int WORK_QUEUE_SIZE = 3;
    private ExecutorService sExecutorService;

    /**
     * 单例模式内部类
     */
    private static class Holder{
        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation creates this instance once.
         */
        private static MciThreadPool sMciThreadPool = new MciThreadPool();
    }

    private MciThreadPool(){}

    public static MciThreadPool getInstance() {
        return Holder.sMciThreadPool;
    }

    public void init() {
        // Repeated init calls keep the existing pool instead of replacing it.
        if (sExecutorService == null)
            sExecutorService = new ThreadPoolExecutor(CORE_POOL_SIZE,
                    MAXIMUM_POOL_SIZE,
                    KEEP_ALIVE_TIME,
                    TimeUnit.SECONDS,
                    new LinkedBlockingDeque(WORK_QUEUE_SIZE),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public void execute(Runnable runnable) {
        if (runnable == null ||
                sExecutorService == null)
            return;

        try {
            sExecutorService.execute(runnable);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (sExecutorService != null) {
            // shutdown lets tasks already queued finish but accepts no new ones. Clearing the
            // field makes execute a no-op and allows init to create a fresh pool.
            sExecutorService.shutdown();
            sExecutorService = null;
        }
    }

}

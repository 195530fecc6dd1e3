/*
 * Cleanup hooks for the dispatcher. onTaskDone only starts the next task. onTaskRemoved drops the
 * wrapper from mRunningTaskPool, notifies the optional callback, and then starts the next task.
 */
package com.bytedance.downloader.core;

/**
 * 任务清理工具类
 */
final class TaskCleanupHandler implements TaskCleanupListener {

    private DownloadDispatcher dispatcher;

    TaskCleanupHandler(DownloadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onTaskDone() {
        dispatcher.doNextTask();
    }

    @Override
    public final void onTaskRemoved(DownloadTaskWrapper taskWrapper) {
        dispatcher.mRunningTaskPool.remove(taskWrapper);

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadRemoved(taskWrapper.getDownloadInfo());

        dispatcher.doNextTask();
    }

}

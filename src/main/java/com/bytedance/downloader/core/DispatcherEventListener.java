/*
 * Relays worker events to the dispatcher. Every handler except onWarning first calls
 * mTaskQueue.update with the task's request, so the queue holds its latest state, and then
 * notifies mCallback if one is set. onFailed, onCompleted and onCancelled also remove the wrapper
 * from mRunningTaskPool. onFailed and onCancelled then call doNextTask; onCompleted does not. When
 * disappearWhenTaskIsDone is set, failed and completed requests are removed from the queue after
 * the callback runs. The handlers read the dispatcher's package-level fields directly.
 */
package com.bytedance.downloader.core;

/**
 * 事件监听者
 */
final class DispatcherEventListener implements DownloadEventListener {

    private DownloadDispatcher dispatcher;

    DispatcherEventListener(DownloadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onPrepared(DownloadTaskWrapper taskWrapper) {
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadPrepared(taskWrapper.getDownloadInfo());
    }

    @Override
    public final void onProgress(DownloadTaskWrapper taskWrapper, int progress) {
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadProgress(taskWrapper.getDownloadInfo(), progress);
    }

    @Override
    public final void onFailed(DownloadTaskWrapper taskWrapper, int retryCount, String failMsg) {
        // Removed before doNextTask runs, so the dispatcher no longer counts this wrapper as
        // running when it picks the next task.
        dispatcher.mRunningTaskPool.remove(taskWrapper);
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadFailed(taskWrapper.getDownloadInfo(), retryCount, failMsg);

        // Runs after update and after the callback, so the entry is still in the queue while those
        // steps run.
        if (dispatcher.mConfig.disappearWhenTaskIsDone())
            dispatcher.mTaskQueue.remove(taskWrapper.getRequest());

        dispatcher.doNextTask();
    }

    @Override
    public final void onSpeed(DownloadTaskWrapper taskWrapper, long speed) {
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadSpeed(taskWrapper.getDownloadInfo(), speed);
    }

    @Override
    public final void onStarted(DownloadTaskWrapper taskWrapper) {
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadStarted(taskWrapper.getDownloadInfo());

    }

    @Override
    public final void onWarning(DownloadTaskWrapper taskWrapper, int errorCode, String message) {
        // Only event that leaves the queue untouched; it notifies the callback and nothing else.
        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadWarning(taskWrapper.getDownloadInfo(), errorCode, message);
    }

    @Override
    public final void onCompleted(DownloadTaskWrapper taskWrapper) {
        dispatcher.mRunningTaskPool.remove(taskWrapper);
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadCompleted(taskWrapper.getDownloadInfo());

        // Unlike onFailed and onCancelled, this handler does not call doNextTask.
        if (dispatcher.mConfig.disappearWhenTaskIsDone())
            dispatcher.mTaskQueue.remove(taskWrapper.getRequest());
    }

    @Override
    public final void onCancelled(DownloadTaskWrapper taskWrapper) {
        dispatcher.mRunningTaskPool.remove(taskWrapper);
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadCancelled(taskWrapper.getDownloadInfo());

        // Called after the callback, as in onFailed, so the next task starts only after listeners
        // hear of the cancellation.
        dispatcher.doNextTask();
    }

    @Override
    public final void onUpdated(DownloadTaskWrapper taskWrapper) {
        dispatcher.mTaskQueue.update(taskWrapper.getRequest());

        if (dispatcher.mCallback != null)
            dispatcher.mCallback.onDownloadUpdated(taskWrapper.getDownloadInfo());
    }

}

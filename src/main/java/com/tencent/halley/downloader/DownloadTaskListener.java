/*
 * Callbacks for events in a download task's life, from being added through progress and retries to
 * completion, failure, cancellation or deletion. Each callback receives the affected task.
 */
package com.tencent.halley.downloader;

public interface DownloadTaskListener
{
    public void onTaskAdded(DownloadTask task);

    public void onTaskStarted(final DownloadTask task);

    public void onTaskResumed(DownloadTask task);

    public void onTaskPaused(DownloadTask task);

    public void onTaskCancelled(DownloadTask task);

    public void onTaskProgress(DownloadTask task);

    public void onTaskCompleted(DownloadTask task);

    public void onTaskFailed(DownloadTask task);

    public void onTaskRetry(DownloadTask task);

    public void onTaskTimeout(DownloadTask task);

    void onTaskSuccess(DownloadTask tasks);

    void onTaskDeleted(DownloadTask tasks);

    void onTaskStateChanged(DownloadTask tasksw);
}

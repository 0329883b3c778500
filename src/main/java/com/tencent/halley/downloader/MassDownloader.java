package com.tencent.halley.downloader;

import com.tencent.halley.downloader.exceptions.DownloaderAddTaskException;

import java.util.List;

/**
 * Manages many download tasks under a shared concurrency limit and network policy.
 */
public interface MassDownloader
{
    public void setMaxConcurrency(int max);

    /**
     * wifiOnly and roam decide on which networks tasks may run.
     */
    public void setNetworkPolicy(boolean wifiOnly, boolean roam);

    /**
     * Throws when the task cannot be added.
     */
    public DownloadTask createTask(int type, String url, String savePath, String md5, String saveName,final DownloadTaskListener listener, boolean autoStart, long taskTimeoutMs, boolean certVerify) throws DownloaderAddTaskException;

    /**
     * This variant also takes a list of URLs and per-part MD5 data.
     */
    public DownloadTask createTask(final int type, final String url, final String savePath, final List<String> urls, final String md5File, final List<String> md5List, String md5, String saveName, final DownloadTaskListener listener, final boolean autoStart, final long taskTimeoutMs, final boolean certVerify) throws DownloaderAddTaskException;

    public void addTask(DownloadTask task) throws DownloaderAddTaskException;

    /**
     * Tasks are addressed by the id from getTaskId.
     */
    public void removeTask(String taskId);

    public void updateTask(DownloadTask task, boolean notify);

    void pauseTask(String taskId);

    void resumeTask(String taskId);

    void deleteTask(String taskId);

    public List<DownloadTask> getTasks();
}

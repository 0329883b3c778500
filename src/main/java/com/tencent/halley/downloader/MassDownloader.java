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
     * Suffix of the temporary file a task writes before it is renamed (e.g. ".yyb").
     */
    public void setTempFileSuffix(String suffix);

    /**
     * Smallest gap between two progress callbacks of one task.
     */
    public void setProgressInterval(int millis);

    /**
     * Throws when the task cannot be added.
     */
    public DownloadTask createTask(int type, String key, String url, String saveDir, String saveName, final DownloadTaskListener listener, boolean autoStart, long speedLimit, boolean addToProvider) throws DownloaderAddTaskException;

    /**
     * This variant also takes spare URLs; the last one is tried when the first fails.
     */
    public DownloadTask createTask(final int type, final String key, final String url, final List<String> urls, final String lastUrl, final List<String> md5List, String saveDir, String saveName, final DownloadTaskListener listener, final boolean autoStart, final long speedLimit, final boolean addToProvider) throws DownloaderAddTaskException;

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

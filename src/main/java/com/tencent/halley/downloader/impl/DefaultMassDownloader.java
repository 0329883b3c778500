package com.tencent.halley.downloader.impl;

import com.tencent.halley.downloader.DownloadTask;
import com.tencent.halley.downloader.DownloadTaskListener;
import com.tencent.halley.downloader.MassDownloader;
import com.tencent.halley.downloader.exceptions.DownloaderAddTaskException;
import com.tencent.halley.downloader.init.DownloaderInitializer;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs HTTP download tasks on a bounded thread pool; tasks stay listed (paused, failed or
 * completed) until they are removed or deleted, so a paused one can be resumed.
 */
public class DefaultMassDownloader implements MassDownloader {

    final List<DownloadTask> tasks = new CopyOnWriteArrayList<DownloadTask>();
    final ThreadPoolExecutor executor;
    String tempSuffix = ".tmp";
    int progressInterval = 300;
    // Which networks downloads may use is decided by the app's own scheduler; kept for callers.
    boolean wifiOnly;
    boolean roam;

    public DefaultMassDownloader() {
        int threads = Math.max(1, DownloaderInitializer.getConfig().getMaxThreads());
        executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public synchronized void setMaxConcurrency(int max) {
        if (max > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(max);
            executor.setCorePoolSize(max);
        } else {
            executor.setCorePoolSize(max);
            executor.setMaximumPoolSize(max);
        }
    }

    @Override
    public void setNetworkPolicy(boolean wifiOnly, boolean roam) {
        this.wifiOnly = wifiOnly;
        this.roam = roam;
    }

    @Override
    public void setTempFileSuffix(String suffix) {
        tempSuffix = suffix;
    }

    @Override
    public void setProgressInterval(int millis) {
        progressInterval = millis;
    }

    @Override
    public DownloadTask createTask(int type, String key, String url, String saveDir, String saveName,
            DownloadTaskListener listener, boolean autoStart, long speedLimit, boolean addToProvider)
            throws DownloaderAddTaskException {
        return createTask(type, key, url, null, null, null, saveDir, saveName, listener, autoStart,
                speedLimit, addToProvider);
    }

    @Override
    public DownloadTask createTask(int type, String key, String url, List<String> urls, String lastUrl,
            List<String> md5List, String saveDir, String saveName, DownloadTaskListener listener,
            boolean autoStart, long speedLimit, boolean addToProvider) throws DownloaderAddTaskException {
        DefaultDownloadTask task = new DefaultDownloadTask(this, type, key, url, lastUrl, saveDir, saveName);
        task.setListener(listener);
        task.validate();
        if (autoStart) {
            addTask(task);
        }
        return task;
    }

    @Override
    public void addTask(DownloadTask task) throws DownloaderAddTaskException {
        task.validate();
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        task.start();
    }

    DownloadTask find(String taskId) {
        for (DownloadTask task : tasks) {
            if (task.getTaskId().equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Stops the task and forgets it; its files stay.
     */
    @Override
    public void removeTask(String taskId) {
        DownloadTask task = find(taskId);
        if (task != null) {
            tasks.remove(task);
            task.cancel();
        }
    }

    @Override
    public void updateTask(DownloadTask task, boolean notify) {
        int index = tasks.indexOf(find(task.getTaskId()));
        if (index >= 0) {
            tasks.set(index, task);
        }
    }

    @Override
    public void pauseTask(String taskId) {
        DownloadTask task = find(taskId);
        if (task != null) {
            task.pause();
        }
    }

    @Override
    public void resumeTask(String taskId) {
        DownloadTask task = find(taskId);
        if (task != null) {
            task.resume();
        }
    }

    /**
     * Stops the task, forgets it and deletes its temporary file.
     */
    @Override
    public void deleteTask(String taskId) {
        DownloadTask task = find(taskId);
        if (task != null) {
            removeTask(taskId);
            new File(task.getTempPath()).delete();
        }
    }

    @Override
    public List<DownloadTask> getTasks() {
        return tasks;
    }
}

package com.tencent.halley.downloader;

import com.tencent.halley.downloader.exceptions.DownloaderAddTaskException;

/**
 * One download as seen by callers: size, location, state and error.
 */
public interface DownloadTask
{
    public String getTaskId();

    public int getType();

    public String getKey();

    /**
     * Byte range of the resource to fetch; 0 means from the start / to the end.
     */
    public void setRange(long start, long end);

    public void setUseTempFile(boolean useTempFile);

    public boolean isUseTempFile();

    /**
     * Starts a paused or failed task again from where it stopped; false if it cannot run.
     */
    public boolean resume();

    /**
     * Bytes per second over the last progress interval.
     */
    public long getSpeed();

    public void setListener(DownloadTaskListener listener);

    public long getTotalSize();

    public long getDownloadedSize();

    /**
     * Pair with isFileSizeKnown before trusting getTotalSize.
     */
    public void setFileSize(long size);

    public boolean isFileSizeKnown();

    public int getPriority();

    public String getUrl();

    /**
     * getRealUrl may differ from getUrl after redirects.
     */
    public String getRealUrl();

    public void setUrl(String url);

    public String getFileName();

    public void setFileName(final String fileName);

    public String getTempPath();

    public String getMd5();

    public String getSavePath();

    public void setSavePath(String savePath);

    public boolean isRunning();

    public boolean isPaused();

    public boolean isCompleted();

    public int getState();

    public void start();

    public void pause();

    public void cancel();

    public String getHeader();

    public int getErrorCode();

    public String getErrorMsg();

    /**
     * Throws when the task cannot be added.
     */
    public boolean validate() throws DownloaderAddTaskException;

    public int getRetryCount();

    public void setRetryEnabled(boolean retryEnabled);

    public boolean isRetryEnabled();
}

/*
 * Settings bundle for the downloader: thread limit, retry count and timeout in seconds, fixed at
 * construction. DEFAULT uses 2 threads, 3 retries and a 2-second timeout, and DownloaderFactory
 * falls back to it.
 */
package com.tencent.halley.downloader;

public class DownloaderConfig {
    public static final DownloaderConfig DEFAULT = new DownloaderConfig(2, 3, 2);
    private int maxThreads = 0;
    private int retryCount = 0;
    private int timeoutSeconds = 0;

    public DownloaderConfig(int maxThreads, int retryCount, int timeoutSeconds) {
        this.maxThreads = maxThreads;
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getMaxThreads() {
        return maxThreads;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}

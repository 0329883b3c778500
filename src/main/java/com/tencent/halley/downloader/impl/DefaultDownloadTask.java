package com.tencent.halley.downloader.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.halley.downloader.DownloadTask;
import com.tencent.halley.downloader.DownloadTaskListener;
import com.tencent.halley.downloader.exceptions.DownloaderAddTaskException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

/**
 * One HTTP download: fetches the URL (or the spare one when the first fails) into a temporary
 * file, resuming with a Range request from the bytes already there, and renames the file when
 * all bytes arrived. Error codes: the HTTP status for 4xx/5xx, -1 network error, -10 length
 * mismatch, -40 file error.
 */
public class DefaultDownloadTask implements DownloadTask, Runnable {

    public static final int STATE_READY = 0, STATE_WAITING = 1, STATE_RUNNING = 2, STATE_PAUSED = 3,
            STATE_FAILED = 4, STATE_COMPLETED = 5, STATE_DELETED = 6;
    public static final int ERROR_NETWORK = -1, ERROR_LENGTH = -10, ERROR_FILE = -40;

    private final DefaultMassDownloader downloader;
    private final int type;
    private final String key;
    private String url;
    private final String spareUrl;
    private String realUrl;
    private String saveDir;
    private String fileName;
    private String header;
    private long rangeStart;
    private long rangeEnd;
    private boolean useTempFile = true;
    private boolean retryEnabled = true;
    private int retryCount;
    private volatile long totalSize = -1;
    private volatile long downloadedSize;
    private volatile long speed;
    private volatile int state = STATE_READY;
    private int errorCode;
    private String errorMsg;
    private DownloadTaskListener listener;
    private Future<?> future;
    private volatile HttpURLConnection connection;
    private volatile Thread worker;

    DefaultDownloadTask(DefaultMassDownloader downloader, int type, String key, String url,
            String spareUrl, String saveDir, String fileName) {
        this.downloader = downloader;
        this.type = type;
        this.key = key;
        this.url = url;
        this.spareUrl = spareUrl;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    @Override
    public String getTaskId() {
        return type + "-" + key;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
    }

    @Override
    public void setUseTempFile(boolean useTempFile) {
        this.useTempFile = useTempFile;
    }

    @Override
    public boolean isUseTempFile() {
        return useTempFile;
    }

    @Override
    public void setListener(DownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public long getDownloadedSize() {
        return downloadedSize;
    }

    @Override
    public void setFileSize(long size) {
        totalSize = size;
    }

    @Override
    public boolean isFileSizeKnown() {
        return totalSize >= 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getRealUrl() {
        return realUrl != null ? realUrl : url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    /** An empty name keeps the one the task was created with. */
    public void setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
    }

    @Override
    public String getTempPath() {
        String path = getSavePath() + "/" + fileName;
        return useTempFile ? path + downloader.tempSuffix : path;
    }

    @Override
    public String getMd5() {
        return null;
    }

    @Override
    public String getSavePath() {
        return saveDir;
    }

    @Override
    public void setSavePath(String savePath) {
        saveDir = savePath;
    }

    @Override
    public boolean isRunning() {
        return state == STATE_WAITING || state == STATE_RUNNING;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void start() {
        resume();
    }

    @Override
    public synchronized boolean resume() {
        if (isRunning() || state == STATE_COMPLETED || state == STATE_DELETED) {
            return false;
        }
        state = STATE_WAITING;
        future = downloader.executor.submit(this);
        return true;
    }

    /**
     * A running task stops at its next read (the connection is closed so a stalled read ends);
     * a waiting one never starts.
     */
    @Override
    public void pause() {
        synchronized (this) {
            if (!isRunning()) {
                return;
            }
            boolean waiting = state == STATE_WAITING;
            state = STATE_PAUSED;
            if (!waiting) {
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
                return;
            }
            future.cancel(false);
        }
        if (listener != null) {
            listener.onTaskPaused(this);
        }
    }

    @Override
    public void cancel() {
        pause();
        state = STATE_DELETED;
    }

    @Override
    public String getHeader() {
        return header;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public boolean validate() throws DownloaderAddTaskException {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDir)) {
            throw new DownloaderAddTaskException("url and save dir are required: " + url + ", " + saveDir);
        }
        return true;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    @Override
    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    @Override
    public long getSpeed() {
        return speed;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (state != STATE_WAITING) {
                return;
            }
            state = STATE_RUNNING;
            errorCode = 0;
            worker = Thread.currentThread();
        }
        listener.onTaskStarted(this);
        int code = fetch(url);
        if (code != 0 && code != ERROR_FILE && spareUrl != null && !spareUrl.equals(url)
                && state == STATE_RUNNING && worker == Thread.currentThread() && retryEnabled) {
            retryCount++;
            code = fetch(spareUrl);
        }
        int end;
        synchronized (this) {
            if (worker != Thread.currentThread() || state == STATE_WAITING) {
                return;
            }
            if (state == STATE_RUNNING) {
                if (code != 0) {
                    errorCode = code;
                    state = STATE_FAILED;
                } else {
                    state = STATE_COMPLETED;
                }
            }
            end = state;
        }
        if (end == STATE_PAUSED || end == STATE_DELETED) {
            if (end == STATE_PAUSED) {
                listener.onTaskPaused(this);
            }
            return;
        }
        if (end == STATE_FAILED) {
            listener.onTaskFailed(this);
            return;
        }
        listener.onTaskCompleted(this);
    }

    /**
     * Downloads from one URL; returns 0 on success or the error code.
     */
    private int fetch(String from) {
        HttpURLConnection conn = null;
        try {
            new File(saveDir).mkdirs();
            if (TextUtils.isEmpty(fileName)) {
                fileName = Uri.parse(from).getLastPathSegment();
            }
            File temp = new File(getTempPath());
            long have = temp.exists() ? temp.length() : 0;
            conn = (HttpURLConnection) new URL(from).openConnection();
            connection = conn;
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (have > 0 || rangeStart > 0 || rangeEnd > 0) {
                conn.setRequestProperty("Range", "bytes=" + (rangeStart + have) + "-"
                        + (rangeEnd > 0 ? String.valueOf(rangeEnd) : ""));
            }
            int status = conn.getResponseCode();
            if (status >= 400) {
                errorMsg = "HTTP " + status;
                return status;
            }
            if (status != HttpURLConnection.HTTP_PARTIAL) {
                have = 0;
            }
            realUrl = conn.getURL().toString();
            header = conn.getHeaderField("Content-Disposition");
            long length = conn.getContentLength();
            totalSize = length < 0 ? -1 : have + length;
            downloadedSize = have;
            listener.onTaskStateChanged(this);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp, have > 0);
            try {
                byte[] buf = new byte[16 * 1024];
                long tick = System.currentTimeMillis();
                long tickBytes = downloadedSize;
                int n;
                while (state == STATE_RUNNING && worker == Thread.currentThread() && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    downloadedSize += n;
                    long now = System.currentTimeMillis();
                    if (now - tick >= downloader.progressInterval) {
                        speed = (downloadedSize - tickBytes) * 1000 / (now - tick);
                        tick = now;
                        tickBytes = downloadedSize;
                        listener.onTaskProgress(this);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (state != STATE_RUNNING || worker != Thread.currentThread()) {
                return 0;
            }
            listener.onTaskProgress(this);
            if (totalSize >= 0 && downloadedSize != totalSize) {
                errorMsg = "received " + downloadedSize + " of " + totalSize;
                return ERROR_LENGTH;
            }
            totalSize = downloadedSize;
            if (useTempFile) {
                File target = new File(saveDir, fileName);
                target.delete();
                if (!temp.renameTo(target)) {
                    errorMsg = "cannot rename " + temp;
                    return ERROR_FILE;
                }
            }
            return 0;
        } catch (IOException e) {
            errorMsg = e.toString();
            return ERROR_NETWORK;
        } finally {
            connection = null;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

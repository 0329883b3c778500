/*
 * Describes one download and acts as the engine's listener for it. startTask hands this object to
 * the engine, whose callbacks update receivedLength, determinedLength, md5 and the save name,
 * store them through DownloadTaskDao, and send events to ListenerDispatcher, which passes them to
 * the listeners added with addListener. Identity is the pair taskType and taskName, used by
 * equals, hashCode and the "type-name" task key. The constructor and isAlreadyCompleted pass the
 * object to DownloadTaskDao.loadTask before any lengths are checked. Completion is judged by the
 * saved file existing and the lengths matching, and completed tasks are recorded in
 * FinishedTasksMgr.
 */
package com.tencent.downloadsdk;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.downloadsdk.storage.DownloadTaskDao;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.halley.downloader.DownloadTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadTask implements DownloadTaskListener {

    public int taskType;
    public String taskName;
    /**
     * Task key plus "_" and the millisecond clock at construction; equals and hashCode do not use
     * it.
     */
    private String taskUniqueId;

    /**
     * startTask uses the first entry as the base URL and passes the last one as a second address
     * when there are several.
     */
    public List<String> urls;
    public String fileName;

    public DownloaderTaskPriority priority = DownloaderTaskPriority.NORMAL;

    public boolean useTempFile = true;
    public boolean autoResume = true;

    /**
     * Byte range handed to the engine by DownloadManager.applyTaskConfig.
     */
    public long startOffset;
    public long endOffset;

    /**
     * Bytes downloaded so far, copied from the engine on progress, failure and completion.
     */
    public long receivedLength = 0;
    public long speedLimit = -1;

    /**
     * Total size from onTaskStateChanged; 0 means unknown, and isFileComplete requires it to be
     * positive.
     */
    public long determinedLength = 0;
    public long expireTime = -1;

    public boolean addToProvider = false;
    public String saveDir = null;
    public String saveName = null;

    /**
     * Modification time of the temp or final file, stored with the progress; startTask compares it
     * with the temp file to decide whether saved progress is still valid.
     */
    public long lastModified = -1;

    public boolean checkLength = true;
    /**
     * Set once onTaskStateChanged has reported the total size; no progress events are forwarded
     * before then.
     */
    private boolean lengthKnown = false;

    private DownloadTaskDao taskDb = new DownloadTaskDao();

    private HashMap<String, String> extras = new HashMap<String, String>();

    /**
     * The ListenerDispatcher created in the constructor; all outgoing events pass through it.
     */
    protected volatile DownloadEventListener eventDispatcher;

    /**
     * ListenerDispatcher iterates this list directly; addListener skips entries already present by
     * equals.
     */
    ArrayList<DownloadEventListener> listeners = new ArrayList<DownloadEventListener>();

    /**
     * Converts bytes per second to kilobytes, rounded to two decimals: 1536 gives 1.5 and 1000
     * gives 0.98.
     */
    public static double toKilobytes(long speed) {
        return Math.round(speed / 1024.0 * 100.0) / 100.0;
    }

    /**
     * Joins type and name with a dash, so 5 and "app" give "5-app"; a null name is appended as
     * "null".
     */
    public static String buildTaskKey(int taskType, String taskName) {
        return new StringBuffer().append(taskType).append("-")
                .append(taskName).toString();
    }

    /**
     * Stores the file's current modification time in the DAO together with receivedLength. It uses
     * the final file when completed or when no temp file is used, and the .yyb temp file
     * otherwise. Nothing is written if the file does not exist yet.
     */
    private void refreshLastModified(boolean completed) {
        String savePath = completed || !useTempFile ? getSavePath()
                : getSavePath() + ".yyb";
        File f = new File(savePath);
        if (f.exists()) {
            long curLastModified = f.lastModified();
            taskDb.updateProgress(taskType, taskName, receivedLength,
                    curLastModified);
            lastModified = curLastModified;
        }
    }

    public void addListener(DownloadEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onTaskAdded(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
    }

    /**
     * An empty saveDir or saveName is stored as null; a null saveName makes getSavePath return
     * null until onTaskStateChanged takes the engine's file name.
     */
    public DownloadTask(int taskType, String taskName, long startOffset,
            long endOffset, String saveDir, String saveName,
            List<String> urls) {
        this.taskType = taskType;
        this.taskName = taskName;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.urls = urls;
        eventDispatcher = new ListenerDispatcher(this);
        if (!TextUtils.isEmpty(saveDir)) {
            this.saveDir = saveDir;
        }
        if (!TextUtils.isEmpty(saveName)) {
            this.saveName = saveName;
        }
        taskUniqueId = buildTaskKey(taskType, taskName)+"_"+System.currentTimeMillis();
        taskDb.loadTask(this);
    }

    /**
     * Reloads the stored state first; without a stored record the task counts as not complete.
     */
    public boolean isAlreadyCompleted() {
        if (taskDb.loadTask(this)) {
            return isFileComplete();
        }
        return false;
    }

    @Override
    public void onTaskResumed(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
    }

    /**
     * Type 8 and types from 100 up choose the shorter createTask form in startTask.
     */
    public boolean isFinalState() {
        return taskType >= 100 || taskType == 8;
    }

    private String md5, fileInfo;

    public String getMd5() {
        return md5;
    }

    /**
     * Null without a save name; otherwise directory and name are joined with "/", so "/d" and
     * "a.apk" give "/d/a.apk".
     */
    public String getSavePath() {
        return TextUtils.isEmpty(saveName) ? null : saveDir + "/"
                + saveName;
    }

    @Override
    public void onTaskCancelled(
            com.tencent.halley.downloader.DownloadTask subloopTask) {

    }

    @Override
    public void onTaskRetry(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
    }

    @Override
    public void onTaskTimeout(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
    }

    /**
     * Complete only if the final file exists and a positive total equals the received count: 100
     * of 100 is complete, 0 of 0 is not.
     */
    public boolean isFileComplete() {
        String fileName = getSavePath();
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(getSavePath());
            return file.exists() && determinedLength > 0
                    && determinedLength == receivedLength;
        }
        return false;
    }

    /**
     * Equal when the types match and the names are equal, where two null names count as equal
     * under TextUtils.equals; this agrees with hashCode.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object != null && object instanceof DownloadTask) {
            DownloadTask cmp = (DownloadTask) object;
            sameSame = (cmp.taskType == taskType && TextUtils.equals(cmp.taskName, taskName));
        }

        return sameSame;
    }

    public String getTaskKey() {
        return buildTaskKey(taskType, taskName);
    }

    @Override
    public void onTaskSuccess(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
    }

    /**
     * Tells listeners the task was skipped or taken out. Any Throwable is swallowed, so callers in
     * startTask always go on to return false.
     */
    public void notifyRemoved() {
        try {
            if (eventDispatcher != null) {
                eventDispatcher.onRemoved(taskType, taskName, getSavePath());
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onTaskDeleted(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
    }

    /**
     * Forwards a start event, then a report whose message carries the engine task id.
     */
    @Override
    public void onTaskStarted(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
        Log.w("DownloadTask","onTaskStartedSubloop..."+subloopTask.getType()+"_"+subloopTask.getKey());
        if (eventDispatcher != null) {
            eventDispatcher.onStarted(taskType, taskName);
            eventDispatcher.onReport(taskType,taskName,"reportKey:"+subloopTask.getTaskId());
        }
    }

    @Override
    public int hashCode() {
        // Type 5 with a null name gives (5 + 37) * 37 = 1554.
        int result = (Integer.valueOf(taskType).hashCode() + 37) * 37;
        return result + (taskName == null ? 0 : taskName.hashCode());
    }

    /**
     * Runs when the engine has detected the task's details. It saves the task row, copies the
     * total and downloaded sizes, md5 and header, adopts the engine's file name when none was
     * given, stores the total length, and then sends onDetected. lengthKnown is set last, which
     * opens progress forwarding in onTaskProgress.
     */
    @Override
    public void onTaskStateChanged(
            com.tencent.halley.downloader.DownloadTask subloopTask) {


        taskDb.saveTask(taskType, taskName, this.urls,
                0,
                priority.ordinal(),
                this.saveDir,
                this.saveName);

        determinedLength = subloopTask.getTotalSize();
        receivedLength = subloopTask.getDownloadedSize();
        Log.w("DownloadTask","onTaskDetectedSubloop..."+subloopTask.getType()+"_"+subloopTask.getKey()
                +",mDeterminedLength:"+determinedLength+",mReceivedLength:"+receivedLength);

        md5 = subloopTask.getMd5();
        fileInfo = subloopTask.getHeader();
        if (TextUtils.isEmpty(saveName)) {
            saveName = subloopTask.getFileName();
            taskDb.updateSaveName(taskType, taskName, saveName);
        }
        boolean saveResult = taskDb.updateTotalLength(
                taskType, taskName,
                determinedLength, checkLength);
        Log.w("DownloadTask", "saveDeterminedLengthOK:"+saveResult);

        if (eventDispatcher != null) {
            eventDispatcher.onDetected(taskType, taskName,
                    determinedLength, getSavePath(),
                    getMd5());
        }
        lengthKnown = true;

    }

    @Override
    public void onTaskProgress(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
        long curReceivedLength = subloopTask.getDownloadedSize();
        if (this.receivedLength != curReceivedLength && curReceivedLength > 0) {
            this.receivedLength = curReceivedLength;
            refreshLastModified(false);
        }
        if (lengthKnown && eventDispatcher != null) {
            eventDispatcher.onProgress(taskType, taskName,
                    determinedLength,
                    receivedLength,
                    toKilobytes(subloopTask.getSpeed()));
        }

    }

    @Override
    public void onTaskPaused(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
        Log.w("DownloadTask", "onTaskPausedSubloop..." + subloopTask.getType() + "_" + subloopTask.getKey());
        if (eventDispatcher != null) {
            eventDispatcher.onPaused(taskType, taskName);
        }
    }

    /**
     * Keeps the partial byte count and the temp file's time, which a later startTask uses to seed
     * progress; onFailed's byte-array argument is null here.
     */
    @Override
    public void onTaskFailed(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
        Log.w("DownloadTask", "onTaskFailedSubloop..." + subloopTask.getType() + "_" + subloopTask.getKey());

        this.receivedLength = subloopTask.getDownloadedSize();
        refreshLastModified(false);

        if (eventDispatcher != null) {
            eventDispatcher
                    .onFailed(taskType, taskName,
                            subloopTask.getErrorCode(),
                            null, getSavePath());
        }
    }

    /**
     * Records the finished file first so later non-forced starts skip it, then refreshes the final
     * file's time and removes the engine task through the singleton manager before telling
     * listeners. A failure while removing is only printed.
     */
    @Override
    public void onTaskCompleted(
            com.tencent.halley.downloader.DownloadTask subloopTask) {
        Log.w("DownloadTask", "onTaskCompletedSubloop..." + subloopTask.getType() + "_" + subloopTask.getKey());

        FinishedTasksMgr.getInstance().addRecord(taskType, taskName,
                    getSavePath());

        this.receivedLength = subloopTask.getDownloadedSize();
        refreshLastModified(true);
        try {
            DownloadManager.getInstance().getDownloader().removeTask(subloopTask.getTaskId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (eventDispatcher != null) {
            eventDispatcher
                    .onCompleted(taskType, taskName, getSavePath(),
                            getMd5());
        }
    }

}

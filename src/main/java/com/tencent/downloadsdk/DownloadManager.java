/*
 * Singleton front end over a MassDownloader engine that starts, reuses, pauses, cancels and
 * removes downloads identified by a task type and a key. init must run first: it stores the
 * context, initializes the engine and creates the downloader, and findTask, startTask, pauseTask,
 * cancelTask and isTaskRunning all go through that downloader field. startTask checks
 * FinishedTasksMgr and the task's stored state to skip finished work, then either resumes a
 * matching engine task or builds a new one with the caller's DownloadTask as its listener. Record
 * and file removal use DownloadTaskDao for the saved path and FileUtils for deletion.
 */
package com.tencent.downloadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.downloadsdk.helper.SDKDBHelper;
import com.tencent.downloadsdk.storage.DownloadTaskDao;
import com.tencent.halley.downloader.DownloaderConfig;
import com.tencent.halley.downloader.MassDownloader;
import com.tencent.halley.downloader.impl.DefaultMassDownloader;
import com.tencent.halley.downloader.init.DownloaderInitializer;

import java.io.File;

public class DownloadManager {

    /**
     * Set by init; setEntrustTable2 also reads it to get the database helper.
     */
    private Context context;
    /**
     * Created in init and null until then.
     */
    private MassDownloader downloader;
    /**
     * Created lazily by getInstance, which is synchronized on the class so concurrent first calls
     * share one instance.
     */
    private static DownloadManager instance = null;
    /**
     * Passed as the first argument of setNetworkPolicy during init.
     */
    private boolean enabled = true;

    private DownloadManager() {
    }

    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Sets the file name and the byte range; called both when a task is reused and when one is
     * created.
     */
    private static void applyTaskConfig(com.tencent.halley.downloader.DownloadTask downloadTask,
            com.tencent.downloadsdk.DownloadTask providerTask) {
        downloadTask.setFileName(providerTask.fileName);
        downloadTask.setRange(providerTask.startOffset, providerTask.endOffset);
    }

    /**
     * Linear search over the engine's current tasks, returning the first whose type equals
     * taskType and whose key equals key, or null when none matches; a null key never matches
     * because equals(null) is false.
     */
    public com.tencent.halley.downloader.DownloadTask findTask(int taskType, String key) {

        for (com.tencent.halley.downloader.DownloadTask task : downloader.getTasks()) {
            if (task.getType() == taskType && task.getKey().equals(key)) {
                return task;
            }
        }

        return null;
    }

    /**
     * Gets the helper for the stored context and passes the table count and classes through
     * unchanged.
     */
    public void setEntrustTable2(int taskCount, Class<?>[] entrust) {
        SDKDBHelper helper = (SDKDBHelper) SDKDBHelper.getDBHelper(context);
        helper.setEntrustTable(taskCount, entrust);
    }

    /**
     * Returns false only for a null context.
     */
    public boolean init(Context context) {
        Log.w("DownloadManager", "DownloadManager init...");
        if (context == null) {
            return false;
        }

        this.context = context;
        // The engine is initialized before the downloader object is created; the suffix set next
        // is the same ".yyb" that DownloadTask, FileUtils and startTask append when they build
        // temp-file paths.
        DownloaderInitializer.init(this.context, DownloaderConfig.DEFAULT);
        downloader = new DefaultMassDownloader();

        downloader.setTempFileSuffix(".yyb");
        // Interval for the progress callbacks that reach DownloadTask.onTaskProgress.
        downloader.setProgressInterval(300);
        downloader.setNetworkPolicy(enabled, false);

        Log.w("DownloadManager", "DownloadManager init finish.");
        return true;
    }

    /**
     * Starts without forcing, so finished work is reported as removed and not downloaded again.
     */
    public boolean startTask(com.tencent.downloadsdk.DownloadTask task) {
        return startTask(task, false);
    }

    /**
     * Returns true only when an engine task was resumed or a new one was added. Each path that
     * returns false for already finished work first calls task.notifyRemoved. With forceRestart
     * the finished record is dropped and any existing engine task is deleted before a new one is
     * made.
     */
    public boolean startTask(com.tencent.downloadsdk.DownloadTask task,
            boolean forceRestart) {

        Log.w("DownloadManager", "try start task..." + task.taskType + "_"
                + task.taskName);
        // Two completion checks: first the in-memory finished list, which needs a record and the
        // file still on disk, then isAlreadyCompleted, which reloads the task through the DAO and
        // checks the saved file and lengths.
        if (!forceRestart) {
            if (FinishedTasksMgr.getInstance().hasCompletedFile(task.taskType,
                    task.taskName)) {
                Log.d("DownloadManager",
                        "FinishedTasksMgr:task already complete: "
                                + task.taskType + "_" + task.taskName);
                task.notifyRemoved();
                return false;
            }
            if (task.isAlreadyCompleted()) {
                Log.d("DownloadManager", "checkAlreadyCompleted:task already complete: "
                        + task.taskType + "_" + task.taskName);
                task.notifyRemoved();
                return false;
            }
        } else {
            // Dropping the finished record keeps later non-forced starts from stopping early on
            // the old file.
            FinishedTasksMgr.getInstance().removeRecord(task.taskType,
                    task.taskName);
        }

        {
            com.tencent.halley.downloader.DownloadTask subloopTask = findTask(task.taskType, task.taskName);

            // An existing (not yet deleted) task is reused if it matches; otherwise a new one is
            // created.
            if (subloopTask != null) {
                Log.i("DownloadManager", "found exist task:" + task.taskType
                        + "_" + task.taskName);
                if (forceRestart) {
                    // On forced restart the old task is deleted with its temp file and a new one is built
                    // below.
                    downloader.deleteTask(subloopTask.getTaskId());
                } else {
                    // A running task is left alone, and the call returns false without notifying
                    // listeners.
                    if (subloopTask.isRunning()) {
                        Log.d("DownloadManager",
                                "task is running: " + task.taskName);
                        return false;
                    }

                    // Any exception in this block, such as from an empty urls list, is caught
                    // below and handled like a mismatch.
                    try {
                        // reuse the existing task only if its settings still match
                        if (task.urls.get(0)
                                .equals(subloopTask.getUrl())
                                && task.saveDir.equals(subloopTask
                                        .getSavePath())
                                && !TextUtils.isEmpty(task.saveName)
                                && task.saveName.equals(subloopTask
                                        .getFileName())
                                && task.useTempFile == subloopTask
                                        .isUseTempFile()) {
                            // The existing task is reused only when URL, directory, a non-empty
                            // save name and temp-file mode all match; if not, or if resuming
                            // fails, it is removed (files kept) and rebuilt.
                            subloopTask.setListener(task);

                            applyTaskConfig(subloopTask, task);

                            // An existing task that already completed is removed and reported as
                            // removed instead of being resumed.
                            if (subloopTask.isCompleted()) {
                                Log.d("DownloadManager",
                                        "deleteTask & notifyUITaskAlreadyCompleted"
                                                + task.taskType
                                                + "_"
                                                + task.taskName);
                                downloader.removeTask(subloopTask.getTaskId());
                                task.notifyRemoved();
                                return false;
                            }
                            // The listener and range were set just above, so a resumed task
                            // reports into this DownloadTask; a false result falls through to
                            // removal and recreation.
                            boolean resumeRet = subloopTask.resume();
                            Log.w("DownloadManager", "resume task:"
                                    + resumeRet);
                            if (resumeRet) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloader.removeTask(subloopTask.getTaskId());
                }
            }

            // create new task
            {
                try {
                    // Final-state types (8 or 100 and up, see isFinalState) use the shorter
                    // createTask form with only the first URL. Other types also pass the last URL
                    // as a second address when the list has more than one entry: urls [a, b, c]
                    // give base a and second address c, and a one-entry list passes null.
                    // Arguments are positional, so their order must match the engine signature.
                    subloopTask = task.isFinalState() ?
                            downloader.createTask(
                                    task.taskType,
                                    task.taskName,
                                    task.urls.get(0),// baseUrl
                                    task.saveDir,
                                    task.saveName,
                                    task,
                                    false,
                                    task.speedLimit,
                                    task.addToProvider)
                            : downloader.createTask(
                            task.taskType,
                            task.taskName,
                            task.urls.get(0),// baseUrl
                            null,
                            task.urls.size() > 1 ? task.urls
                                    .get(task.urls.size() - 1)
                                    : null,
                            null,
                            task.saveDir,
                            task.saveName,
                            task,
                            false,
                            task.speedLimit,
                            task.addToProvider
                            );

                    try {
                        // Seeds engine progress from a partly downloaded temp file, only on
                        // non-forced starts where 0 < receivedLength < determinedLength, for
                        // example 40 of 100 bytes.
                        if (!forceRestart
                                && task.useTempFile
                                && task.receivedLength > 0
                                && task.receivedLength < task.determinedLength) {
                            String tempPath = task.getSavePath() + ".yyb";
                            File tempFile = new File(tempPath);
                            // Progress is saved only when the temp file's modification time is
                            // within 3000 ms of the stored lastModified, so a file changed after
                            // the last recorded progress is not trusted; e.g. stored 1000000 and
                            // file 1002500 differ by 2500 and pass.
                            TaskProgress tp = new TaskProgress(task
                                    .getTaskKey(), task.determinedLength);
                            if (tempFile.exists()) {
                                long afterLastModified = tempFile
                                        .lastModified();
                                if (Math.abs(afterLastModified
                                        - task.lastModified) < 3000
                                        && tp.segments != null
                                        && !tp.segments.isEmpty()) {
                                    // seed progress

                                    tp.saveProgress(
                                            task.getSavePath() + ".bdcfg",
                                            afterLastModified);
                                }
                                // Segments are cleared whenever the temp file exists, whether or
                                // not they were saved.
                                tp.clearSegments();
                            }
                        }
                    } catch (Exception e) {
                        // A failure while seeding is only printed; the new task is still
                        // configured and added.
                        e.printStackTrace();
                    }

                    // The new engine task gets the same name and range settings as a reused one
                    // before it is queued.
                    applyTaskConfig(subloopTask, task);
                    subloopTask.setUseTempFile(task.useTempFile);
                    downloader.addTask(subloopTask);

                    Log.w("DownloadManager", "create new task succ.");
                    return true;
                } catch (Throwable e) {
                    // Any Throwable during creation or adding makes the method return false.
                    e.printStackTrace();
                }
            }
        }

        return false;

    }

    public MassDownloader getDownloader() {
        return downloader;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Does nothing when no engine task matches.
     */
    public void pauseTask(int taskType, String key) {
        com.tencent.halley.downloader.DownloadTask task = findTask(taskType, key);
        if (task != null) {
            task.pause();
        }
    }

    public void initDownloader(Context context) {
        init(context);
    }

    /**
     * Deletes the engine task if there is one, then the temp file, then the records.
     * deleteTempFile reads the save path from the DAO row that removeTaskRecords later deletes, so
     * this order is needed.
     */
    public void cancelTask(int taskType, String key) {

        com.tencent.halley.downloader.DownloadTask task = findTask(taskType, key);
        if (task != null) {
            downloader.deleteTask(task.getTaskId());
        }

        deleteTempFile(taskType, key);
        removeTaskRecords(taskType, key);
    }

    public boolean isTaskRunning(int taskType, String key) {
        com.tencent.halley.downloader.DownloadTask task = findTask(taskType, key);
        return task != null && task.isRunning();
    }

    /**
     * Files are deleted first because deleteTaskFiles looks up the save path in the DAO row that
     * removeTaskRecords then deletes. Both helpers return true on every path, so this returns
     * true.
     */
    public boolean removeTask(int taskType, String key) {
        boolean ret1 = deleteTaskFiles(taskType, key);
        boolean ret2 = removeTaskRecords(taskType, key);
        return ret1 && ret2;
    }

    public boolean removeTaskRecords(int taskType, String key) {
        FinishedTasksMgr.getInstance().removeRecord(taskType, key);
        DownloadTaskDao dao = new DownloadTaskDao();
        dao.deleteTask(taskType, key);
        return true;
    }

    /**
     * Deletes both the .yyb temp file and the final file; an empty or null stored path deletes
     * nothing.
     */
    public boolean deleteTaskFiles(int taskType, String key) {
        DownloadTaskDao dao = new DownloadTaskDao();
        String path = dao.getSavePath(taskType, key);
        FileUtils.deleteFileWithTemp(path);
        return true;
    }

    public boolean deleteTempFile(int taskType, String key) {
        DownloadTaskDao dao = new DownloadTaskDao();
        String path = dao.getSavePath(taskType, key);
        FileUtils.deleteTempFile(path);
        return true;
    }

}

package com.tencent.downloadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.downloadsdk.helper.SDKDBHelper;
import com.tencent.downloadsdk.storage.DownloadTaskDao;
import com.tencent.halley.downloader.exceptions.DownloaderInitException;
import com.tencent.halley.scheduler.access.exception.SchedulerInitException;

import java.io.File;

/**
 * Lazily created singleton wrapping the downloader; init must succeed before other calls, because
 * findTask and the rest use the downloader field.
 */
public class DownloadManager {

    private Context context;
    private com.tencent.halley.downloader.a_2 downloader;
    private static DownloadManager instance = null;
    private boolean enabled = true;

    private DownloadManager() {
    }

    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Offsets are passed as decimal strings; called both when a task is reused and when one is
     * created.
     */
    private static void applyTaskConfig(com.tencent.halley.downloader.d downloadTask,
            com.tencent.downloadsdk.DownloadTask providerTask) {
        downloadTask.a(providerTask.fileName);
        downloadTask.b("" + providerTask.startOffset);
        downloadTask.c("" + providerTask.endOffset);
        downloadTask.a(providerTask.expireTime);
    }

    /**
     * Linear scan of the downloader's tasks by type and key; returns null when nothing matches.
     * Throws if key is null only when a task's d() is non-null and the type matches.
     */
    public com.tencent.halley.downloader.d findTask(int taskType, String key) {

        for (com.tencent.halley.downloader.d task : downloader.a()) {
            if (task.c() == taskType && task.d().equals(key)) {
                return task;
            }
        }

        return null;
    }

    /**
     * Needs a context, so call it after init.
     */
    public void setEntrustTable2(int taskCount, Class<?>[] entrust) {
        SDKDBHelper helper = (SDKDBHelper) SDKDBHelper.getDBHelper(context);
        helper.setEntrustTable(taskCount, entrust);
    }

    /**
     * Returns false only for a null context; the scheduler and downloader init exceptions are
     * printed and true is still returned, which can leave downloader null.
     */
    public boolean init(Context context) {
        Log.w("DownloadManager", "DownloadManager init...");
        if (context == null) {
            return false;
        }

        this.context = context;
        SdkInfo.init(context);
        try {
            com.tencent.halley.scheduler.b_2
                    .a(
                            this.context,
                            "YOUR_APP_ID",
                            "",
                            SdkInfo.getClientId(this.context),
                            null);

            com.tencent.halley.downloader.c.a(this.context);
            downloader = com.tencent.halley.downloader.c.a();

            // Same ".yyb" suffix that DownloadTask and FileUtils use for temp files.
            downloader.a(".yyb");

            downloader.b(SdkInfo.primaryConfig);
            downloader.c(SdkInfo.secondaryConfig);

            downloader
                    .d(SdkInfo.getClientId(this.context));

            downloader.a(300);
            downloader.a(enabled, false);

            Log.w("DownloadManager", "DownloadManager init finish.");

            return true;
        } catch (DownloaderInitException e) {
            e.printStackTrace();

        } catch (SchedulerInitException e) {
            e.printStackTrace();

        }
        return true;
    }

    public boolean startTask(com.tencent.downloadsdk.DownloadTask task) {
        return startTask(task, false);
    }

    public boolean startTask(com.tencent.downloadsdk.DownloadTask task,
            boolean forceRestart) {

        Log.w("DownloadManager", "try start task..." + task.taskType + "_"
                + task.taskName);
        // Without forceRestart, a task already finished in memory or on disk is reported as
        // removed and not started again.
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
            // Forcing a restart clears the in-memory finished record so a later check does not
            // short-circuit.
            FinishedTasksMgr.getInstance().removeRecord(task.taskType,
                    task.taskName);
        }

        {
            com.tencent.halley.downloader.d subloopTask = findTask(task.taskType, task.taskName);

            // Reuse is considered only for an existing task whose s() is false; otherwise a new
            // one is created.
            if (subloopTask != null && !subloopTask.s()) {
                Log.i("DownloadManager", "found exist task:" + task.taskType
                        + "_" + task.taskName);
                if (forceRestart) {
                    // On forced restart the old task is deleted with true and a new one is built
                    // below.
                    downloader.a(subloopTask, true);
                } else {
                    // A task that is already running is left as it is and reported as not started.
                    if (subloopTask.q()) {
                        Log.d("DownloadManager",
                                "task is running: " + task.taskName);
                        return false;
                    }

                    try {
                        // reuse the existing task only if its settings still match
                        if (task.urls.get(0)
                                .equals(subloopTask.e())
                                && task.saveDir.equals(subloopTask
                                        .k())
                                && !TextUtils.isEmpty(task.saveName)
                                && task.saveName.equals(subloopTask
                                        .l())
                                && task.useTempFile == subloopTask
                                        .g()) {
                            // The existing task is reused only when URL, directory, a non-empty
                            // save name and temp-file mode all match; if not, or if resuming
                            // fails, it is deleted with false and rebuilt.
                            subloopTask.n();
                            subloopTask.a(task);

                            applyTaskConfig(subloopTask, task);

                            // An existing task whose r() is true is deleted and reported as
                            // removed instead of being resumed.
                            if (subloopTask.r()) {
                                Log.d("DownloadManager",
                                        "deleteTask & notifyUITaskAlreadyCompleted"
                                                + task.taskType
                                                + "_"
                                                + task.taskName);
                                downloader.a(subloopTask, false);
                                task.notifyRemoved();
                                return false;
                            }
                            boolean resumeRet = subloopTask.p();
                            Log.w("DownloadManager", "resume task:"
                                    + resumeRet);
                            if (resumeRet) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloader.a(subloopTask, false);
                }
            }

            // create new task
            {
                try {
                    // Final-state tasks, types 8 and 100 or above, use the shorter overload; the
                    // others also pass the last URL when there is more than one.
                    subloopTask = task.isFinalState() ?
                            downloader.a(
                                    task.taskType,
                                    task.taskName,
                                    task.urls.get(0),// baseUrl
                                    task.saveDir,
                                    task.saveName,
                                    task,
                                    false,
                                    task.speedLimit,
                                    task.addToProvider)
                            : downloader.a(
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
                        // Reseeds segment progress only for a partial download whose temp file was
                        // modified within 3000 ms of the stored timestamp, so a file changed
                        // elsewhere is not trusted.
                        if (!forceRestart
                                && task.useTempFile
                                && task.receivedLength > 0
                                && task.receivedLength < task.determinedLength) {
                            String tempPath = task.getSavePath() + ".yyb";
                            File tempFile = new File(tempPath);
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
                                // not progress was saved.
                                tp.clearSegments();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Config is applied before the task is handed to the downloader, so the first
                    // run already sees the offsets and expiry.
                    applyTaskConfig(subloopTask, task);
                    if (!task.useTempFile) {
                        subloopTask.f();
                    }
                    subloopTask.a(task.autoResume);
                    downloader.a(subloopTask);

                    Log.w("DownloadManager", "create new task succ.");
                    return true;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return false;

    }

    public Context getContext() {
        return context;
    }

    public void pauseTask(int taskType, String key) {
        com.tencent.halley.downloader.d task = findTask(taskType, key);
        if (task != null) {
            task.o();
        }
    }

    public void initDownloader(Context context) {
        init(context);
    }

    /**
     * Deletes the running task, then the temp file, then the stored records; the completed file
     * itself is kept.
     */
    public void cancelTask(int taskType, String key) {

        com.tencent.halley.downloader.d task = findTask(taskType, key);
        if (task != null) {
            downloader.a(task, true);
        }

        deleteTempFile(taskType, key);
        removeTaskRecords(taskType, key);
    }

    public boolean isTaskRunning(int taskType, String key) {
        com.tencent.halley.downloader.d task = findTask(taskType, key);
        return task != null && task.q();
    }

    /**
     * Both helpers always return true, so this method always returns true.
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

    public boolean deleteTaskFiles(int taskType, String key) {
        DownloadTaskDao dao = new DownloadTaskDao();
        String path = dao.getSavePath(taskType, key);
        FileUtils.deleteFileWithTemp(path);
        return true;
    }

    /**
     * Looks up the save path in the DAO; only the ".yyb" temp file is removed.
     */
    public boolean deleteTempFile(int taskType, String key) {
        DownloadTaskDao dao = new DownloadTaskDao();
        String path = dao.getSavePath(taskType, key);
        FileUtils.deleteTempFile(path);
        return true;
    }

}

/*
 * Turns download events into verification, install and failure handling for tasks held by
 * DownloadProxy, and throttles user requests. Event 1010 starts DownloadCheckTask on a temporary
 * thread, which raises 1006 on success. Event 1006 then decides whether to install, and event 1011
 * clears a keyMap entry. Start, pause, refresh and reset requests pass through tryAcquireRequest,
 * which drops a repeat of the same key and type within 500 ms; accepted requests are posted as
 * Runnables to one background handler. getInstance keeps a single instance.
 */
package com.tencent.huanji.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.downloadsdk.DownloadManager;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.SystemUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.install.InstallManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadEventHandler
  implements UIEventListener
{
  /**
   * Maps a name to a task key; event 1011 removes the entry whose value is that key.
   */
  public static ConcurrentHashMap<String, String> keyMap;
  static DownloadEventHandler sInstance = null;
  public static AstApp app;
  public static EventDispatcher eventDispatcher;
  public Handler handler = null;
  /**
   * Last accepted request per task key, read and replaced by tryAcquireRequest.
   */
  public ConcurrentHashMap<String, PendingRequest> requestMap = new ConcurrentHashMap<>();
  
  static
  {
    keyMap = new ConcurrentHashMap<>();
    app = AstApp.getInstance();
    eventDispatcher = app.getEventDispatcher();
  }
  
  public DownloadEventHandler()
  {
    this.handler = BackgroundHandlers.getHandler();
    // Event 1012 is registered but has no case in handleUIEvent, so it reaches the default branch.
    app.getEventController().addUIEventListener(1006, this);
    app.getEventController().addUIEventListener(1010, this);
    app.getEventController().addUIEventListener(1011, this);
    app.getEventController().addUIEventListener(1012, this);
  }

  /**
   * Creates the instance lazily under the class lock, so the listener registration in the
   * constructor happens once.
   */
  public static synchronized DownloadEventHandler getInstance() {
    DownloadEventHandler eventHandler;
    synchronized (DownloadEventHandler.class)
    {
      if (sInstance == null)
      {
          sInstance = new DownloadEventHandler();
      }
      eventHandler = sInstance;
    }
    return eventHandler;
  }

  /**
   * Marks the task failed in this order: it drops the task from the SDK manager, resets apkState
   * for APK tasks, saves the FAIL state, raises 1021 for APK tasks with notifyType 1, then
   * resubmits the task to DownloadProxy. Returns false only when the key names no task.
   */
  public boolean failDownload(String taskKey) {
    DownloadTask appDownloadInfo = DownloadProxy.getInstance().getTask(taskKey);
    if (appDownloadInfo == null) {
        return false;
    }

    DownloadManager.getInstance().removeTask(appDownloadInfo.getSdkType(), taskKey);

    if (appDownloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
        appDownloadInfo.apkState = 0;}
    appDownloadInfo.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
    DownloadProxy.getInstance().saveTask(appDownloadInfo);
    if (appDownloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK && appDownloadInfo.notifyType == 1) {
        eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1021));
    }
    DownloadProxy.getInstance().submitDownload(appDownloadInfo);
    return true;
}

  /**
   * Same steps as failDownload, except that it increments failCount instead of resetting apkState.
   */
  public boolean failAndCountRetry(String taskKey) {
    DownloadTask appDownloadInfo = DownloadProxy.getInstance().getTask(taskKey);
    if (appDownloadInfo == null) {
        return false;
    }

    DownloadManager.getInstance().removeTask(appDownloadInfo.getSdkType(), taskKey);

    appDownloadInfo.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
    appDownloadInfo.failCount++;

    DownloadProxy.getInstance().saveTask(appDownloadInfo);

    if (appDownloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK && appDownloadInfo.notifyType == 1) {
        eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1021));
    }
    DownloadProxy.getInstance().submitDownload(appDownloadInfo);
    return true;
}

  /**
   * Returns true only when the file exists and has been handed to InstallManager. A missing file
   * marks the task FAIL, saves it and raises 1007. An empty key, an unknown task or an empty path
   * returns false with no change.
   */
  public boolean installFile(String taskKey, boolean autoInstall) {
    if (TextUtils.isEmpty(taskKey)) {
        return false;
    }
    DownloadTask downloadInfo = DownloadProxy.getInstance().getTask(taskKey);
    if (downloadInfo == null) {
        return false;
    }
    String filePath = downloadInfo.getFilePath();
    if (!TextUtils.isEmpty(filePath)) {
        boolean fileExists = new File(filePath).exists();
        if (fileExists) {
            InstallManager.getInstance().installTask(downloadInfo, autoInstall);
            return true;
        } else {
            downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
            DownloadProxy.getInstance().saveTask(downloadInfo);
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1007, downloadInfo.taskKey));
            return false;
        }
    }
    return false;
}

  public boolean installTask(DownloadTask info, boolean autoInstall) {
    if (info != null) {
        // A file check result of 0 also raises 1007 before the install is handed on; the result is
        // true even for a null task.
        if (info.getFileCheckResult() == 0) {
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1007, info.taskKey));
        }
        InstallManager.getInstance().installTask(info, autoInstall);
    }
    return true;
}

  public void refreshDownload(DownloadTask downloadTask) {
    // Refresh, UI-state and reset requests share request type 1, so any two of them on one key
    // within 500 ms count as repeats and the second is dropped.
    if (tryAcquireRequest(downloadTask.taskKey, 1)) {
        postUiUpdate(downloadTask, SimpleDownloadInfo.UIType.NORMAL);
    }
}

  public void postUiUpdate(DownloadTask info, SimpleDownloadInfo.UIType type) {
    this.handler.post(new DownloadUiUpdateTask(this, info, type));
}

  public void startDownloadTask(String taskKey) {
    // Start and pause share type 2, so a pause within 500 ms of a start on the same key counts as
    // a repeat and is dropped.
    if (tryAcquireRequest(taskKey, 2)) {
        this.handler.post(new DownloadStartTask(this, taskKey));
    }
}

  public void pauseDownloadTask(String taskKey) {
    if (tryAcquireRequest(taskKey, 2)) {
        this.handler.post(new DownloadPauseTask(this, taskKey));
    }
}

  public void refreshUiState(DownloadTask downloadTask) {
    if (tryAcquireRequest(downloadTask.taskKey, 1)) {
        if (downloadTask.isWiseUpdate()) {
          postUiTypeUpdate(downloadTask, downloadTask.uiType);
        } else {
            postUiTypeUpdate(downloadTask, SimpleDownloadInfo.UIType.NORMAL);
        }
    }
}

  public void postUiTypeUpdate(DownloadTask downloadTask, SimpleDownloadInfo.UIType type)
  {
    this.handler.post(new UiTypeUpdateTask(this, downloadTask, type));
  }

  public void resetDownloadUi(DownloadTask appDownloadInfo)
  {
    if (tryAcquireRequest(appDownloadInfo.taskKey, 1))
    {
      this.handler.post(new DownloadResetTask(this, appDownloadInfo));
    }
  }
  public void launchApp(String packageName)
  {
    // If SystemUtils.launchApp reports failure, the toast goes through the main handler, since a
    // Toast must be shown from a Looper thread such as the main one.
    Bundle extras = new Bundle();
    extras.putString("platformId", "myapp_m");
    extras.putInt("dest_view", 7798785);
    if (!SystemUtils.launchApp(packageName, extras)) {
      HandlerUtils.getMainHandler().post(new OpenFailToastTask(this));
    }
  }
  public boolean isLaunchBlocked(DownloadTask downloadTask)
  {
    // Always false, so in the 1006 case the launch-blocked clause never stops an install.
    return false;
  }

  public void launchAppForInfo(DownloadTask downloadTask)
  {
    if ((downloadTask != null) && (!TextUtils.isEmpty(downloadTask.packageName)) && (((downloadTask != null) && (downloadTask.openInterceptor != null) && (downloadTask.openInterceptor.shouldIntercept())) == false)) {
        launchApp(downloadTask.packageName);
    }
  }

  public void launchAppById(String id)
  {
    // The id serves both as the task key for the lookup and as the package name to launch; an id
    // with no task still launches.
    DownloadTask downloadTask = DownloadProxy.getInstance().getTask(id);
    if ((downloadTask == null) || (downloadTask.openInterceptor == null) || (!downloadTask.openInterceptor.shouldIntercept())) {
      launchApp(id);
    }
  }

  public void installApkIfNeeded(DownloadTask downloadTask)
  {
    // Only APK tasks are installed, always without auto-install. A task known to DownloadProxy
    // goes through installFile, which checks that the file exists; otherwise the given object goes
    // straight to installTask.
    if ((downloadTask != null) && (downloadTask.downloadType == SimpleDownloadInfo.DownloadType.APK))
    {
      DownloadTask apkDownloadInfo = DownloadProxy.getInstance().getTask(downloadTask.taskKey);
      if (apkDownloadInfo != null) {
        installFile(downloadTask.taskKey, false);
      } else {
        installTask(downloadTask, false);
      }
    }
  }

  public void handleUIEvent(Message m)
  {
    String taskKey = "";
    // Only String payloads carry a task key; any other payload, or an empty one, makes the event a
    // no-op.
    if ((m.obj instanceof String)) {
      taskKey = (String)m.obj;
    }
    if (!TextUtils.isEmpty(taskKey)) {
      switch (m.what)
      {
      default: 
        break;
      case 1010: 
    	TemporaryThreadManager.get().start(new DownloadCheckTask(this, taskKey));
        break;
      case 1006: 
        DownloadTask downloadTask = DownloadProxy.getInstance().getTask(taskKey);
        // shouldInstall is false for a missing task, so the checks below only see a real task. It
        // is true for an APK whose package is empty or not this app's own, or when
        // requiresInstall, a non-wise download or a pending install holds. Example: a
        // wise-download APK of this app's own package that neither requires install nor is pending
        // is skipped.
        boolean shouldInstall = (downloadTask != null) && (
                ((downloadTask.isApk()) && ((TextUtils.isEmpty(downloadTask.packageName)) || (!downloadTask.packageName.equals(AstApp.getInstance().getPackageName()))))
                || (downloadTask.requiresInstall()) || (!downloadTask.isWiseDownload()) || (downloadTask.isInstallPending()));
        if (shouldInstall && ((!downloadTask.autoInstall) || (!downloadTask.isApk()) || (!isLaunchBlocked(downloadTask))))
        {
          if (TextUtils.isEmpty(downloadTask.parentKey)) {
            getInstance().installFile(downloadTask.taskKey, downloadTask.autoInstall);
            break;
          }
          // a task with a parent is installed only once the parent is complete
          DownloadTask parentTask = DownloadProxy.getInstance().getTask(downloadTask.parentKey);
          if ((parentTask != null) && (parentTask.isCompleted())) {
            getInstance().installFile(downloadTask.taskKey, downloadTask.autoInstall);
          }
        }
        break;
      case 1011: 
        try
        {
          // containsValue skips the scan when no entry maps to the key. The loop then removes only
          // the first matching entry and stops, so other names mapped to the same key stay.
          // Removing while iterating a ConcurrentHashMap key set does not throw
          // ConcurrentModificationException.
          if (keyMap.containsValue(taskKey)) {
            Set<String> keys = keyMap.keySet();
            if (keys != null)
            {
              Iterator<String> iterator = keys.iterator();
              while (iterator.hasNext())
              {
                String nm = iterator.next();
                if (taskKey.equals(keyMap.get(nm)))
                {
                  keyMap.remove(nm);
                  break;
                }
              }
            }
          }
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
        break;

      }
    }
  }

  public static void installBatch(ArrayList<DownloadTask> downloadTasks, boolean flag)
  {
    if ((downloadTasks != null) && (!downloadTasks.isEmpty()))
    {
      InstallManager.getInstance().installTasks(downloadTasks, flag);
    }

  }

  // A request passes when it differs from the pending one for the key, or repeats it after the interval.
  public boolean tryAcquireRequest(String taskKey, int requestType) {
    PendingRequest request = new PendingRequest(this, taskKey, requestType);
    PendingRequest mapOldTransation = requestMap.containsKey(taskKey) ? requestMap.get(taskKey) : null;

    Boolean results = false;
    if (mapOldTransation == null || !mapOldTransation.equals(request)) {
        requestMap.put(taskKey, request);
        results = true;
    } else {
        results = false;
    }

    // Example: a start request is stored at t=1000. Another start at t=1300 gives a gap of 300 and
    // is dropped, with the entry still at 1000. One at t=1600 gives a gap of 600, passes and
    // stores 1600. An exception here leaves the earlier result.
    try {
        // After a put this compares the request with itself, gap 0. On a repeat the stored entry
        // is replaced by the new request once 500 ms have passed and the request passes, so the
        // interval restarts from it.
        if (isIntervalElapsed(request.getTimestamp(), requestMap.get(taskKey).getTimestamp())) {
            requestMap.put(taskKey, request);
            results = true;
        }
    } catch (Exception exception) {}

    return results;
}

  /**
   * True when timestamp1 is at least 500 ms after timestamp2; 1500 against 1000 gives 500 and
   * passes, while a later timestamp2 gives a negative gap and fails.
   */
  public boolean isIntervalElapsed(long timestamp1, long timestamp2) {
    if (timestamp1 - timestamp2 < 500) {
        return false;
    }

    return true;
}

}

/*
 * Tracks patch tasks and reports each one as a statistics event. createTask builds a TaskInfo,
 * either copying fields from a TaskRequest or giving it a generated id, and keeps it in a map by
 * id. The caller fills in the results, and reportTask then turns the task into a flat string map
 * of keys B1 to B49. It also appends a readable summary to a log file, sends the map through a
 * method looked up by reflection, and drops the task from the map. One shared instance is reached
 * through getInstance.
 */
package com.tencent.yybsdk.apkpatch.statistics;

import android.text.TextUtils;

import com.tencent.yybsdk.apkpatch.ApkPatchConfig;
import com.tencent.yybsdk.apkpatch.utils.ApkPatchLogger;
import com.tencent.yybsdk.apkpatch.utils.NetworkHelper;
import com.tencent.yybsdk.apkpatch.utils.ZipUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticsManager
{
  private static StatisticsManager instance;
  /**
   * Static and only advanced inside the synchronized newTaskId, so ids made in the same
   * millisecond still differ by their suffix.
   */
  private static int taskCounter = 0;
  /**
   * Holds tasks created and not yet reported, keyed by task id.
   */
  private ConcurrentHashMap<String, TaskInfo> taskMap = new ConcurrentHashMap<>();

  private StatisticsManager()
  {
  }

  public static synchronized StatisticsManager getInstance()
  {
    if (instance == null)
      instance = new StatisticsManager();
    return instance;
  }

  /**
   * Every value is a string. The optional texts (version name, getQua, caller id, result message)
   * are URL-encoded as UTF-8 and left out when empty or when encoding throws; the other fields go
   * in as they are.
   */
  private HashMap<String, String> mTaskInfo2Params(TaskInfo taskInfo)
  {
    HashMap<String, String> params = new HashMap<>();
    params.put("B1", taskInfo.taskId);
    params.put("B2", "" + ApkPatchConfig.versionCode);
    if (!TextUtils.isEmpty(ApkPatchConfig.versionName))
    {
      try
      {
        params.put("B3", URLEncoder.encode(ApkPatchConfig.versionName, "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    params.put("B4", "100");
    if (!TextUtils.isEmpty(NetworkHelper.getInstance().getQua()))
    {
      try
      {
        params.put("B5", URLEncoder.encode(NetworkHelper.getInstance().getQua(), "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    params.put("B6", taskInfo.packageName);
    params.put("B7", "" + taskInfo.appId);
    params.put("B8", "" + taskInfo.apkId);
    params.put("B9", "" + taskInfo.localVersionCode);
    params.put("B10", taskInfo.localVersionName);
    params.put("B11", "" + taskInfo.targetVersionCode);
    params.put("B12", taskInfo.targetVersionName);
    params.put("B13", "" + taskInfo.downloadStartTime);
    params.put("B14", "" + taskInfo.downloadEndTime);
    params.put("B15", "" + taskInfo.downloadFileSize);
    params.put("B16", "" + taskInfo.downloadResult);
    params.put("B17", "" + taskInfo.oldApkSize);
    params.put("B18", "" + taskInfo.patchSize);
    params.put("B19", "" + taskInfo.newApkSize);
    params.put("B20", "" + taskInfo.startTime);
    params.put("B21", "" + taskInfo.endTime);
    params.put("B22", "" + taskInfo.startFileIndex);
    params.put("B23", "" + taskInfo.endFileIndex);
    params.put("B24", "" + taskInfo.totalFileCount);
    params.put("B25", "" + taskInfo.errorCode);
    String encodedMsg = "";
    if (!TextUtils.isEmpty(taskInfo.resultMsg))
    {
      try
      {
        encodedMsg = URLEncoder.encode(taskInfo.resultMsg, "UTF-8");
        // The cap applies to the encoded text. Each non-ASCII UTF-8 byte becomes three characters,
        // so 400 three-byte characters encode to 3600 characters and are cut to the first 1000.
        if (encodedMsg.length() > 1000)
          encodedMsg = encodedMsg.substring(0, 1000);
        params.put("B26", encodedMsg);
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    params.put("B27", "" + taskInfo.algorithm);
    params.put("B29", "" + NetworkHelper.getInstance().getNetworkType());
    params.put("B31", "" + taskInfo.resultCode);
    params.put("B32", taskInfo.uiTypeExtra);
    if (!TextUtils.isEmpty(ApkPatchConfig.callerId))
    {
      try
      {
        params.put("B33", URLEncoder.encode(ApkPatchConfig.callerId, "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    params.put("B34", ZipUtils.readZipComment(taskInfo.serverMd5));
    params.put("B37", taskInfo.url);
    String patchMd5 = "";
    // The patched file's digest and the two durations are reported only for a result code of 0;
    // otherwise patchMd5 stays empty for B49 and for the log text.
    if (taskInfo.resultCode == 0)
    {
      patchMd5 = ZipUtils.readZipComment(taskInfo.patchApkCutEocdMd5);
      params.put("B38", patchMd5);
      // B46 is the patching time and B47 is the time from the end of the download to the end of
      // the patch; with start 1000, end 4000 and download end 500 they are 3000 and 3500.
      params.put("B46", "" + (taskInfo.endTime - taskInfo.startTime));
      params.put("B47", "" + (taskInfo.endTime - taskInfo.downloadEndTime));
    }
    params.put("B45", taskInfo.uiType);
    params.put("B48", taskInfo.severApkCutEocdMd5);
    // "1" when severApkCutEocdMd5 equals the digest read for the patched file, else "0";
    // severApkCutEocdMd5 must not be null because equals is called on it.
    params.put("B49", taskInfo.severApkCutEocdMd5.equals(patchMd5) ? "1" : "0");
    ApkPatchLogger.debug("StatisticsManager", params.toString());
    StringBuilder logBuilder = new StringBuilder("ApkPatchLog :");
    // The same values go into a readable block, with times shown as Date text, and logToFile
    // writes it each time the parameters are built.
    logBuilder.append("\n {mPackageName:").append(taskInfo.packageName).append(",\n mAlgorithm:").append(taskInfo.algorithm).append(",\n mDownloadStartTime:").append(new Date(taskInfo.downloadStartTime)).append(",\n mDownloadEndTime:").append(new Date(taskInfo.downloadEndTime)).append(",\n mStartTime:").append(new Date(taskInfo.startTime)).append(",\n mEndTime:").append(new Date(taskInfo.endTime)).append(",\n costTime:").append(taskInfo.endTime - taskInfo.startTime).append(",\n feelTime:").append(taskInfo.endTime - taskInfo.downloadEndTime).append(",\n SeverApkCutEocdMd5:").append(taskInfo.severApkCutEocdMd5).append(",\n PatchApkCutEocdMd5:").append(patchMd5).append(",\n MD5Check:").append(taskInfo.severApkCutEocdMd5.equals(patchMd5)).append(",\n url:").append(taskInfo.url).append(",\n mErrorCode:").append(taskInfo.errorCode).append(",\n mResultCode:").append(taskInfo.resultCode).append(",\n encodeMsg:").append(encodedMsg).append(",");
    ApkPatchLogger.logToFile("TMUpdateSDKTaskInfo", "apkupdate.log", logBuilder.append("}").toString());
    return params;
  }

  /**
   * Builds an id of the form callerId_millis-counter, for example x_5000-3 for caller x at 5000 ms
   * with counter 3; it is synchronized so that the counter increments do not interleave.
   */
  private synchronized String newTaskId()
  {
    long now = System.currentTimeMillis();
    return ApkPatchConfig.callerId + "_" + now + "-" + taskCounter++;
  }

  /**
   * With a request, each listed field is copied, including its task id, and downloadFileSize
   * starts at the patch size. Without a request, only a generated id is set and the rest keeps
   * TaskInfo's defaults. The task is stored under its id, replacing any earlier task with the same
   * id.
   */
  public TaskInfo createTask(TaskRequest request)
  {
    TaskInfo taskInfo = new TaskInfo();
    if (request != null)
    {
      taskInfo.taskId = request.taskId;
      taskInfo.packageName = request.packageName;
      taskInfo.appId = request.appId;
      taskInfo.apkId = request.apkId;
      taskInfo.localVersionCode = request.localVersionCode;
      taskInfo.localVersionName = request.localVersionName;
      taskInfo.targetVersionCode = request.targetVersionCode;
      taskInfo.targetVersionName = request.targetVersionName;
      taskInfo.newApkSize = request.newApkSize;
      taskInfo.patchSize = request.patchSize;
      taskInfo.downloadFileSize = request.patchSize;
      taskInfo.uiTypeExtra = request.uiTypeExtra;
      taskInfo.patchMd5 = request.patchMd5;
      taskInfo.extraInfoA = request.extraInfoA;
      taskInfo.extraInfoB = request.extraInfoB;
      taskInfo.url = request.url;
      taskInfo.uiType = request.uiType;
    }
    else
    {
      taskInfo.taskId = newTaskId();
    }
    this.taskMap.put(taskInfo.taskId, taskInfo);
    return taskInfo;
  }

  public void reportTask(TaskInfo taskInfo)
  {
    if (taskInfo != null)
    {
      // Only a result code of 0 counts as success.
      boolean success = taskInfo.resultCode == 0;
      // The class and method are looked up before the arguments are built, so when the lookup
      // fails the parameter map and the log entry are never produced. Any failure is swallowed.
      try
      {
        // Reported through the beacon SDK, looked up at runtime.
        Class.forName("com.tencent.beacon.event.a").getDeclaredMethod("onUserAction", String.class, boolean.class, long.class, long.class, Map.class, boolean.class).invoke(null, "TMUpdateSDKTaskInfo", true, 0, 0, mTaskInfo2Params(taskInfo), success);
      }
      catch (Throwable ignored)
      {
      }
      // The task leaves the map whether or not sending worked.
      this.taskMap.remove(taskInfo.taskId);
    }
  }
}

/*
 * Holds all data about one patch task: StatisticsManager creates it, callers fill it in, and
 * mTaskInfo2Params turns it into report fields. Every field is public and mutable. The constructor
 * sets strings to empty, numbers to 0, and downloadResult and algorithm to -1. It also fills
 * chunkStats with one entry per index from 0 to 6, so every field starts out non-null.
 */
package com.tencent.yybsdk.apkpatch.statistics;

import java.util.ArrayList;

public final class TaskInfo
{
  public int algorithm;
  public long apkId;
  public long appId;
  /**
   * Read by position: toString takes entries 0 to 3 by fixed index, so the list must keep at least
   * four entries in that order.
   */
  public ArrayList<ChunkStats> chunkStats;
  public long downloadEndTime;
  public long downloadFileSize;
  public int downloadResult;
  public long downloadStartTime;
  public long endFileIndex;
  public long endTime;
  public int errorCode;
  public String extraInfoA;
  public String extraInfoB;
  public String fileMd5;
  public int localVersionCode;
  public String localVersionName;
  public String newApkMd5;
  public long newApkSize;
  public long oldApkSize;
  public String packageName;
  /**
   * Passed through ZipUtils.readZipComment into report key B38, but only when resultCode is 0.
   */
  public String patchApkCutEocdMd5;
  public String patchMd5;
  public long patchSize;
  /**
   * 0 counts as success in reportTask and is also the default, so a task reported without setting
   * this field is sent as successful.
   */
  public int resultCode;
  public String resultMsg;
  public String serverMd5;
  /**
   * Compared in the report with the digest derived from patchApkCutEocdMd5, so it must stay
   * non-null.
   */
  public String severApkCutEocdMd5;
  public long startFileIndex;
  public long startTime;
  public String taskId;
  public int targetVersionCode;
  public String targetVersionName;
  public long totalFileCount;
  public String uiType;
  public String uiTypeExtra;
  public String url;

  public TaskInfo()
  {
    this.taskId = "";
    this.packageName = "";
    this.appId = 0L;
    this.apkId = 0L;
    this.localVersionCode = 0;
    this.localVersionName = "";
    this.targetVersionCode = 0;
    this.targetVersionName = "";
    this.patchMd5 = "";
    this.severApkCutEocdMd5 = "";
    this.extraInfoA = "";
    this.extraInfoB = "";
    this.serverMd5 = "";
    this.patchApkCutEocdMd5 = "";
    this.newApkMd5 = "";
    this.fileMd5 = "";
    this.downloadStartTime = 0L;
    this.downloadEndTime = 0L;
    this.downloadFileSize = 0L;
    this.downloadResult = -1;
    this.url = "";
    this.oldApkSize = 0L;
    this.patchSize = 0L;
    this.newApkSize = 0L;
    this.startTime = 0L;
    this.endTime = 0L;
    this.startFileIndex = 0L;
    this.endFileIndex = 0L;
    this.totalFileCount = 0L;
    this.resultCode = 0;
    this.errorCode = 0;
    this.resultMsg = "";
    this.algorithm = -1;
    this.uiType = "";
    this.uiTypeExtra = "";
    // Seven entries, each built with its own index from 0 to 6.
    this.chunkStats = new ArrayList<>();
    this.chunkStats.add(new ChunkStats(0));
    this.chunkStats.add(new ChunkStats(1));
    this.chunkStats.add(new ChunkStats(2));
    this.chunkStats.add(new ChunkStats(3));
    this.chunkStats.add(new ChunkStats(4));
    this.chunkStats.add(new ChunkStats(5));
    this.chunkStats.add(new ChunkStats(6));
  }

  @Override
  public String toString()
  {
    // TotalCostTime is endTime minus startTime, so a task with startTime 2000 and endTime 5000
    // prints 3000 and an untouched task prints 0; RawDiffCostTime reads the costTime of entry 3.
    return "\n-->\n" + "mTaskId: " + this.taskId + "\n" + "mPackageName: " + this.packageName + "\n" + "mAppId: " + this.appId + "\n" + "mApkId: " + this.apkId + "\n" + "mLocalVersionCode: " + this.localVersionCode + "\n" + "mLocalVersionName: " + this.localVersionName + "\n" + "mTargetVersionCode: " + this.targetVersionCode + "\n" + "mTargetVersionName: " + this.targetVersionName + "\n" + "\n" + "mDirChunkStats: " + this.chunkStats.get(0).toString() + "\n" + "mNewApkDataChunkStats: " + this.chunkStats.get(1).toString() + "\n" + "mOldApkDataChunkStats: " + this.chunkStats.get(2).toString() + "\n" + "mRawDiffDataNoCompressChunkStats: " + this.chunkStats.get(3).toString() + "\n" + "\n" + "mDownloadStartTime: " + this.downloadStartTime + "\n" + "mDownloadEndTime: " + this.downloadEndTime + "\n" + "mDownloadFileSize: " + this.downloadFileSize + "\n" + "mDownloadResult: " + this.downloadResult + "\n" + "\n" + "mOldApkSize: " + this.oldApkSize + "\n" + "mPatchSize: " + this.patchSize + "\n" + "mNewApkSize: " + this.newApkSize + "\n" + "\n" + "mStartTime: " + this.startTime + "\n" + "mEndTime: " + this.endTime + "\n" + "mStartFileIndex: " + this.startFileIndex + "\n" + "mEndFileIndex: " + this.endFileIndex + "\n" + "mmTotalFileCount: " + this.totalFileCount + "\n" + "mResultCode: " + this.resultCode + "\n" + "mErrorCode: " + this.errorCode + "\n" + "mResultMsg: " + this.resultMsg + "\n" + "mAlgorithm: " + this.algorithm + "\n" + "mUiType: " + this.uiTypeExtra + "\n" + "\n" + "TotalCostTime: " + (this.endTime - this.startTime) + "\n" + "RawDiffCostTime: " + this.chunkStats.get(3).costTime + "\n";
  }
}

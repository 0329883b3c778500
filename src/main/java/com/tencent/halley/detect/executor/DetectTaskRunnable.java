/*
 * Performs one probe of a DetectTask and reports the outcome as a map of keyed values. It first
 * requests a tiny range of the task's URL to learn the server's file size and real URL. Only if
 * that succeeds and the size matches does it download each configured range from the real URL and
 * compare its MD5 with the expected one. Per-range results are joined into semicolon-terminated
 * strings, one entry per range in order, so the four range keys line up by position.
 */
package com.tencent.halley.detect.executor;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.halley.detect.DetectRange;
import com.tencent.halley.detect.DetectTask;
import com.tencent.halley.downloader.task.range.ByteRange;
import com.tencent.halley.downloader.task.range.RangeDownloadTask;
import com.tencent.halley.downloader.task.TaskCancelChecker;
import com.tencent.halley.downloader.utils.DownloadEnvironment;
import com.tencent.halley.downloader.utils.Md5Utils;
import com.tencent.halley.downloader.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class DetectTaskRunnable implements TaskCancelChecker, Runnable {
    private DetectTask task;

    public DetectTaskRunnable(DetectTask task) {
        this.task = task;
    }

    /**
     * Never reports cancellation, so each range download runs until it completes or fails.
     */
    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void run() {
        Log.i("DetectTaskExecutor", "DetectTaskExecutor run, DetectTask:" + task);
        Map<String, String> dynamicParams = new HashMap<String, String>();
        dynamicParams.put("B1", UrlUtils.formatUrl(task.url, false));
        // detectCount counts earlier runs, so the first run reports 0.
        dynamicParams.put("B2", "" + task.detectCount);
        dynamicParams.put("B3", "" + task.size);
        dynamicParams.put("B4", "" + System.currentTimeMillis());
        dynamicParams.put("B14", "" + DownloadEnvironment.getNetworkType());
        dynamicParams.put("B15", "" + UrlUtils.toReportValue(DownloadEnvironment.networkName));
        dynamicParams.put("B16", "" + 2);

        // Becomes false when the length probe fails or its size disagrees, which skips all range
        // checks and leaves B10 to B13 unset.
        boolean enter = true;

        // Requests bytes 0 to 1 only, which is enough to learn the total size and the real URL
        // without fetching the file.
        RangeDownloadTask downloadTask = new RangeDownloadTask(task.url, null, new ByteRange(0, 1), false, this);
        long startTime = System.currentTimeMillis();
        downloadTask.execute();

        int errorCode = downloadTask.getErrorCode();

        // B5 is the time taken by the length probe.
        long costTime = System.currentTimeMillis() - startTime;

        if (errorCode != 0) {
            enter = false;
        } else {
            long responseSize = downloadTask.getFileSize();
            if (task.size != responseSize) {
                // The probe succeeded, but its size differs from task.size, e.g. 1048576 expected
                // and 1048000 returned, which is reported as -10.
                errorCode = -10;  //服务器返回的文件长度和异常上报文件不一致
                enter = false;
            }
        }

        dynamicParams.put("B5", "" + costTime);
        dynamicParams.put("B6", "" + errorCode);
        dynamicParams.put("B7", "" + UrlUtils.toReportValue(downloadTask.getServerAddress()));
        dynamicParams.put("B9", "" + downloadTask.getHttpStatus());
        dynamicParams.put("B8", "" + downloadTask.getErrorDetail(true));

        String realUrl = downloadTask.getRealUrl();
        // realUrl is read before close because the range requests below go to it and not to
        // task.url.
        downloadTask.close();

        if (enter) {
            if (!TextUtils.isEmpty(realUrl) && task.ranges != null && task.ranges.size() > 0) {
                StringBuilder features = new StringBuilder();
                StringBuilder errorCodes = new StringBuilder();
                StringBuilder result = new StringBuilder();
                StringBuilder resultParam = new StringBuilder();
                for (int i = 0; i < task.ranges.size(); ++i) {
                    DetectRange rangeFeature = task.ranges.get(i);
                    Log.i("DetectTaskExecutor", "start detect range:" + rangeFeature + ",md5:" + rangeFeature.md5);
                    features.append(rangeFeature);
                    // These defaults remain when a step does not finish. 255 stays only when no
                    // download was attempted, and unknown stays when the download, size check or
                    // read fails.
                    String resultStr = "unknown";
                    String resultParamStr = "";
                    int resultCode = 255;

                    if (rangeFeature != null) {
                        // The range is inclusive, so 0..1023 gives 1024 bytes; this size also sets
                        // the read buffer length below.
                        int rangeSize = (int) (rangeFeature.endPos - rangeFeature.startPos + 1);
                        if (rangeFeature.startPos < 0 || rangeFeature.endPos < rangeFeature.startPos || rangeSize >= 512 * 1024) { // 范围为闭区间[startPos, endPos]，长度须小于512*1024
                            resultStr = "error";
                            resultParamStr = "startPos:" + rangeFeature.startPos + ",endPos:" + rangeFeature.endPos;
                        } else {
                            downloadTask = new RangeDownloadTask(realUrl, null, new ByteRange(rangeFeature.startPos, rangeFeature.endPos), false, this);
                            downloadTask.execute();
                            resultCode = downloadTask.getErrorCode();
                            if (resultCode == 0) {
                                // The range response must report the same total size as expected;
                                // otherwise -10 is recorded and the result stays unknown.
                                if (downloadTask.getFileSize() == task.size) {
                                    byte[] buf = new byte[rangeSize];
                                    downloadTask.read(buf);
                                    resultCode = downloadTask.getErrorCode();
                                    if (resultCode == 0) {
                                        String rangeMd5 = Md5Utils.md5Hex(buf);
                                        // An MD5 that could not be computed, or is missing from
                                        // the range, counts as error rather than fail.
                                        if (TextUtils.isEmpty(rangeMd5) || TextUtils.isEmpty(rangeFeature.md5)) {
                                            resultStr = "error";
                                            resultParamStr = "dataMd5:" + rangeMd5 + ",featureMd5:" + rangeFeature.md5;
                                        } else {
                                            // Compared case-insensitively, so upper- and
                                            // lower-case hex digests match.
                                            if (rangeMd5.equalsIgnoreCase(rangeFeature.md5)) {
                                                resultStr = "succ";
                                                resultParamStr = "";
                                            } else {
                                                resultStr = "fail";
                                                resultParamStr = "dataMd5:" + rangeMd5 + ",featureMd5:" + rangeFeature.md5;
                                            }
                                        }
                                    }
                                } else {
                                    resultCode = -10;// 服务器返回的文件长度和异常上报文件不一致
                                }
                            }
                            // Each range task is closed after use; ranges rejected by validation
                            // never open one.
                            downloadTask.close();
                        }
                    }
                    // Every range appends exactly one entry here and to the other builders, e.g.
                    // two ranges give B11 0;-10; and B12 succ;unknown;.
                    errorCodes.append(resultCode);
                    errorCodes.append(";");
                    result.append(resultStr);
                    result.append(";");
                    resultParam.append(resultParamStr);
                    resultParam.append(";");
                }

                dynamicParams.put("B10", features.toString());
                dynamicParams.put("B11", errorCodes.toString());
                dynamicParams.put("B12", result.toString());
                dynamicParams.put("B13", resultParam.toString());
            }
        }

        com.tencent.beacon.event.a.a("HalleyDownloadDetectorEvent", true, 0, 0, dynamicParams, true);
    }
}

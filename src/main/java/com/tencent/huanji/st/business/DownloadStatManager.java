package com.tencent.huanji.st.business;

import com.tencent.downloadsdk.DownloadEventListener;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.protocol.jce.StatAppDownlaodWithChunk;
import com.tencent.huanji.st.STCodec;
import com.tencent.huanji.st.model.StatInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Download records (type 14). reportDownload opens a record under the download's key; as the
 * downloader's listener it fills in size, speed and result, and keeps the record when the download
 * completes, fails, pauses or is removed. taskId holds the app id, uid the apk id, flags the
 * download type, cookie the UI and download kinds.
 */
public class DownloadStatManager extends BaseSTManagerV2 implements DownloadEventListener {

    public static final byte TYPE = 14;

    private static DownloadStatManager instance;
    private final Map<String, StatAppDownlaodWithChunk> running = new HashMap<String, StatAppDownlaodWithChunk>();

    public static synchronized DownloadStatManager getInstance() {
        if (instance == null) {
            instance = new DownloadStatManager();
        }
        return instance;
    }

    public synchronized void reportDownload(String key, long appId, long apkId, byte type, StatInfo stat,
                                            SimpleDownloadInfo.UIType uiType,
                                            SimpleDownloadInfo.DownloadType downloadType) {
        StatAppDownlaodWithChunk record = new StatAppDownlaodWithChunk();
        record.packageName = key;
        record.taskId = appId;
        record.uid = apkId;
        record.flags = type;
        record.cookie = uiType + "|" + downloadType;
        if (stat != null) {
            record.sceneId = stat.scene;
        }
        record.timestamp = STCodec.currentTimeMillis();
        running.put(key, record);
    }

    private synchronized StatAppDownlaodWithChunk get(String key) {
        StatAppDownlaodWithChunk record = running.get(key);
        return record != null ? record : new StatAppDownlaodWithChunk();
    }

    private synchronized void finish(String key, int state) {
        StatAppDownlaodWithChunk record = running.remove(key);
        if (record != null) {
            record.state = (byte) state;
            record.endTime = STCodec.currentTimeMillis();
            record.elapsed = record.startTime > 0 ? record.endTime - record.startTime : 0;
            save(TYPE, record);
        }
    }

    @Override
    public void onStarted(int taskType, String taskName) {
        get(taskName).startTime = STCodec.currentTimeMillis();
    }

    @Override
    public void onFailed(int taskType, String taskName, int errorCode, byte[] e, String savePath) {
        get(taskName).errorCode = errorCode;
        finish(taskName, 4);
    }

    @Override
    public void onProgress(int taskType, String taskName, long determinedLength, long receivedLength, double kbps) {
        StatAppDownlaodWithChunk record = get(taskName);
        record.fileSize = determinedLength;
        record.downloadedSize = receivedLength;
        record.bytesPerSecond = (long) (kbps * 1024);
    }

    @Override
    public void onDetected(int taskType, String taskName, long determLen, String savePath, String md5) {
        get(taskName).fileSize = determLen;
    }

    @Override
    public void onRemoved(int taskType, String taskName, String savePath) {
        finish(taskName, 5);
    }

    @Override
    public void onCompleted(int taskType, String taskName, String savePath, String md5) {
        finish(taskName, 3);
    }

    @Override
    public void onPaused(int taskType, String taskName) {
        finish(taskName, 2);
    }

    @Override
    public void onReport(int taskType, String taskName, String msg) {
        get(taskName).errorMsg = msg;
    }
}

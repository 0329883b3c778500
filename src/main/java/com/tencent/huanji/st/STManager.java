/*
 * Central stat uploader, created once through getInstance. Business managers register per event id
 * and are flushed when UI event 1039 arrives. Realtime records arrive through onData and are each
 * sent alone after 1.5 s. Batches go to the stat table through STSender and are uploaded later by
 * reportLocalLogs. Every send returns a seq that keys seqToCacheIds or pendingReports. onResult
 * uses it to delete uploaded rows, to write failed realtime items back to the table and to start
 * the next cached upload.
 */
package com.tencent.huanji.st;

import android.os.Handler;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.table.StDataTable;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.module.callback.ResultCallback;
import com.tencent.huanji.protocol.jce.StatAppDownlaodWithChunk;
import com.tencent.huanji.protocol.jce.StatAppInstall;
import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.protocol.jce.StatUserAction;
import com.tencent.huanji.st.business.BaseSTManagerV2;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.JceUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STManager  implements ResultCallback ,
        STDataCallback
{
    private static final String TAG = STManager.class.getSimpleName();
    public static STManager instance = null;
    public static Handler handler = null;
    /**
     * Keyed by the event id given to registerManager; STReporter registers under 5, 6 and 14.
     */
    private Map<Integer, BaseSTManagerV2> managers = Collections
            .synchronizedMap(new HashMap(10));

    /**
     * Maps a seq to the table row ids of a cached upload; ReportRunnable fills it and onResult
     * removes entries only on success.
     */
    public Map<Integer, List<Long>> seqToCacheIds =  new HashMap();

    /**
     * Maps a seq to realtime items awaiting a result; onResult removes the entry whatever the
     * outcome.
     */
    public Map<Integer, PendingReport> pendingReports =  Collections
            .synchronizedMap(new HashMap());
    public STCacheManager cacheManager =  new STCacheManager();
    public STEngine engine =  new STEngine();
    public UIEventListener uiEventListener = new STUIEventListener(this);

    public STManager() {
        // The log handler becomes the static handler; if it is null, uploads start on temporary
        // threads instead.
        handler = HandlerUtils.getLogHandler();
        // Registering with the engine makes onResult receive each request's outcome, and the cache
        // manager gets this object as its STDataCallback.
        engine.register(this);
        cacheManager.setCallback(this);
        AstApp.getInstance().getEventDispatcher()
                .addUIEventListener(1039, uiEventListener);
    }

    public static synchronized STManager getInstance() {
        if (instance == null) {
            instance = new STManager();
        }
        return instance;
    }

    public void reportLocalLogs(boolean force) {
        Runnable task = new ReportRunnable( this,  force);
        if (handler != null)
            handler.post(task);
        else
            TemporaryThreadManager.get().start(task);
    }

    public void reportInstallLogs() {
        LogUtil.i("reportSTInstall", "实时系统安装日志的上报开始...");
        Runnable task = new InstallReportRunnable( this);
        if (handler != null)
            handler.post(task);
        else
            TemporaryThreadManager.get().start(task);
    }

    public void flushManagers() {
        // The loop is bounded by both the map's size and the snapshot length, because the map can
        // change between the two reads.
        Object[] obj = this.managers.entrySet().toArray();
        for (int i = 0; i < this.managers.size(); i++)
            if ((obj != null) && (i < obj.length)) {
                Object objTmp = ((Map.Entry) obj[i]).getValue();
                if ((objTmp != null)
                        && ((objTmp instanceof BaseSTManagerV2))) {
                    ((BaseSTManagerV2) objTmp).flush();
                }
            }
    }

    public void flush2() {
        flushManagers();
    }

    public BaseSTManagerV2 getManager(int eventId) {
        return this.managers.get(Integer.valueOf(eventId));
    }

    public void registerManager(int eventId,
                                   BaseSTManagerV2 stManager) {
        if (stManager != null) {
            stManager.setILogger(this);
            this.managers.put(Integer.valueOf(eventId), stManager);
        }
    }

    @Override
    public void onDataBatch(byte type, List<byte[]> datas) {
        STSender.send(type, datas);
    }

    @Override
    public void onData(byte type, byte[] data) {
        Runnable task =  new SendDataRunnable( this,  type,
                data);
        // Each realtime record is sent 1500 ms later on a temporary thread, in its own request.
        TemporaryThreadManager.get().startDelayed(task, 1500L);
    }

    @Override
    public void onResult(int seq, int errorCode) {
        LogUtil.i("logReport", "**** onReportFinish errorCode : " + errorCode
                + ", seq : " + seq);
        PendingReport report = (PendingReport) this.pendingReports
                .get(Integer.valueOf(seq));
        // On failure only realtime items are kept. Each is stripped of its first 4 bytes, marked
        // by patchReportFlag and stored, so a later cached upload sends it again. Cached rows were
        // never deleted, so they need nothing.
        if (errorCode != 0) {
            if ((report != null) && (report.realtime)) {
                for (StatReportItem item : report.items) {
                    byte[] content = stripHeader(item.content, 4);
                    content = patchReportFlag(content, item.itemType);
                    if ((content != null) && (content.length > 0))
                        StDataTable.getInstance().insertData(
                                item.itemType, content);
                }
            }
        } else {
            // On success the uploaded rows are deleted; a realtime seq has no id entry, so this
            // step does nothing for it.
            List<Long> ids = (List) this.seqToCacheIds.remove(Integer
                    .valueOf(seq));
            if ((ids != null) && (ids.size() > 0)) {
                this.cacheManager.deleteCachedReports(ids);
            }

            // After a cached batch succeeds, another non-forced cached upload starts. The backlog
            // drains batch by batch until loadCachedReports holds back a small remainder.
            if ((report == null) || (!(report.realtime))) {
                reportLocalLogs(false);
            }
        }
        this.pendingReports.remove(Integer.valueOf(seq));
    }

    public void sendData(byte type, byte[] data) {
        StatReportItem item = new StatReportItem();
        item.itemType = type;
        item.content = data;
        // itemId is 0 here, while cached items from STCacheManager carry 1.
        item.itemId = 0L;

        ArrayList<StatReportItem> items =  new ArrayList<StatReportItem>();
        items.add(item);
        int seq = this.engine.sendReportRequest(items);
        LogUtil.i("logReport", "**** sendData 实时上报，seq:" + seq);
        // Recording the items under the seq lets onResult save them to the table if this request
        // fails.
        if (this.pendingReports != null) {
            PendingReport report =  new PendingReport();
            report.items = items;
            report.realtime = true;
            this.pendingReports.put(Integer.valueOf(seq), report);
        }
    }

    public byte[] stripHeader(byte[] data, int headerLength) {
        // Data no longer than the header comes back unchanged. Example: 10 bytes with header 4
        // gives the last 6, while 4 bytes stay 4.
        if (data.length > headerLength) {
            byte[] newData = new byte[data.length - headerLength];
            System.arraycopy(data, headerLength, newData, 0, newData.length);
            return newData;
        }
        return data;
    }

    public byte[] patchReportFlag(byte[] content, byte itemType) {
        // Types 6, 14 and 5 are decoded, have one field set to 1 and are re-encoded. Other types,
        // and content that decodes to null, pass through unchanged.
        switch (itemType) {
            case 6:
                StatUserAction userAction = (StatUserAction) JceUtils
                        .decode(content, StatUserAction.class);
                if (userAction != null) {
                    userAction.flag = 1;
                    content = JceUtils.encode(userAction);
                }
                break;
            case 14:
                StatAppDownlaodWithChunk downlaod = (StatAppDownlaodWithChunk) JceUtils
                        .decode(content, StatAppDownlaodWithChunk.class);
                if (downlaod != null) {
                    downlaod.sdkVersion = 1;
                    content = JceUtils.encode(downlaod);
                }
                break;
            case 5:
                StatAppInstall install = (StatAppInstall) JceUtils
                        .decode(content, StatAppInstall.class);
                if (install != null) {
                    install.retryCount = 1;
                    content = JceUtils.encode(install);
                }
                break;
        }

        return content;
    }

}

package com.tencent.huanji.st.business;

import android.content.pm.PackageInfo;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.db.model.RecordEntity;
import com.tencent.huanji.db.table.InstallDataTable;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.protocol.jce.StatAppInstall;
import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.protocol.jce.StatStdReport;
import com.tencent.huanji.st.STCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * Install records (type 5) and key/value events (type 21). System installs are written to the
 * install table when they start and reported with their outcome by collectInstallReports, which
 * the install-repair timer job calls every 180 s.
 */
public class StatReporter extends BaseSTManagerV2 {

    public static final byte TYPE_INSTALL = 5;
    public static final byte TYPE_EVENT = 21;
    /** An install started this long ago has had time to finish. */
    private static final long INSTALL_WAIT_MS = 180 * 1000L;

    private static StatReporter instance;

    public static synchronized StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    /** An install request for a downloaded app: installMode 3 = accessibility queue, 0 = system. */
    public void reportDownloadState(DownloadTask task, byte installMode, boolean visible, int status) {
        if (task == null) {
            return;
        }
        StatAppInstall install = new StatAppInstall();
        install.packageName = task.packageName;
        install.versionCode = task.versionCode;
        install.totalSize = task.totalSize;
        install.installMode = installMode;
        install.installType = (byte) (visible ? 1 : 0);
        install.errorCode = status;
        install.startTime = STCodec.currentTimeMillis();
        save(TYPE_INSTALL, install);
    }

    public void reportEvent(String eventKey, int eventId, byte eventType, byte success, String msg) {
        reportEventWithFlag(eventKey, eventId, eventType, success, msg, false);
    }

    /** realTime sends the event at once instead of keeping it for the next batch. */
    public void reportEventWithFlag(String eventKey, int eventId, byte eventType, byte success, String msg,
                                    boolean realTime) {
        StatStdReport event = new StatStdReport();
        event.reportKey = eventKey;
        event.reportType = eventType;
        event.reportData = eventId + "|" + success + "|" + msg;
        event.reportTime = STCodec.currentTimeMillis();
        event.reportVersion = Global.getAppVersionName();
        event.reportChannel = Global.getChannelId();
        if (realTime) {
            sendNow(TYPE_EVENT, event);
        } else {
            save(TYPE_EVENT, event);
        }
    }

    /** The system installer was started for this package and version. */
    public void report(String packageName, int versionCode, byte installType) {
        InstallDataTable.getInstance().insert(TYPE_INSTALL, packageName, versionCode, installType, null);
    }

    /** The install task type is the scene its events are reported under. */
    public byte getReportScene(int taskType) {
        return (byte) taskType;
    }

    /**
     * Turns the installs started at least 180 s ago into report items (result 1 when that version
     * is now installed) and removes them from the table.
     */
    public ArrayList<StatReportItem> collectInstallReports() {
        ArrayList<StatReportItem> items = new ArrayList<StatReportItem>();
        List<RecordEntity> records = InstallDataTable.getInstance()
                .queryBeforeTime(System.currentTimeMillis() - INSTALL_WAIT_MS, 50);
        if (records == null || records.isEmpty()) {
            return items;
        }
        List<Long> ids = new ArrayList<Long>();
        for (RecordEntity record : records) {
            StatAppInstall install = new StatAppInstall();
            install.packageName = record.name;
            install.versionCode = record.count;
            install.installType = record.flag;
            install.startTime = record.size;
            install.installResult = (byte) (isInstalled(record.name, record.count) ? 1 : 0);
            StatReportItem item = new StatReportItem();
            item.itemType = (byte) record.type;
            item.content = STCodec.encodeWithHeader(install);
            items.add(item);
            ids.add(record.rowId);
        }
        InstallDataTable.getInstance().deleteByIds(ids);
        return items;
    }

    private boolean isInstalled(String packageName, int versionCode) {
        try {
            PackageInfo info = AstApp.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode >= versionCode;
        } catch (Exception e) {
            return false;
        }
    }
}

package com.tencent.huanji.module;

import com.tencent.huanji.db.table.AppInfoTable;
import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.List;

/**
 * Stores an installed-app list in the app table (the start-up load hands over the first one), so
 * the next start can seed ApkManager from it.
 */
public class LocalApkInfoHandler {
    AppInfoTable table = new AppInfoTable();

    /**
     * Rows are kept under installed = 1 when installed is true, else 0; an existing row of a
     * package is updated, a new one inserted.
     */
    public void handle(List<LocalApkInfo> list, boolean installed) {
        if (list == null) {
            return;
        }
        long flag = installed ? 1L : 0L;
        for (LocalApkInfo info : list) {
            if (!table.update(info, flag)) {
                table.insert(info, flag);
            }
        }
    }
}

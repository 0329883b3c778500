package com.tencent.huanji.st.business;

import com.tencent.huanji.st.STManager;

/**
 * Registers the statistics managers with STManager under their record types, so their records
 * reach the stat database and the server.
 */
public class BusinessStatistics {

    public static void init(boolean enabled) {
        if (!enabled) {
            return;
        }
        STManager manager = STManager.getInstance();
        manager.registerManager(PageStatManager.TYPE, new PageStatManager());
        manager.registerManager(StatReporter.TYPE_INSTALL, StatReporter.getInstance());
        manager.registerManager(DownloadStatManager.TYPE, DownloadStatManager.getInstance());
    }
}

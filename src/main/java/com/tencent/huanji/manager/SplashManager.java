package com.tencent.huanji.manager;

import com.tencent.huanji.db.table.SplashInfoTable;
import com.tencent.huanji.model.SplashInfo;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.io.File;

/**
 * Picks the splash to show from the stored ones and counts its showings.
 */
public class SplashManager {

    private static SplashManager instance;

    final SplashInfoTable splashStore = new SplashInfoTable();

    public static synchronized SplashManager getInstance() {
        if (instance == null) {
            instance = new SplashManager();
        }
        return instance;
    }

    /** The newest splash that is due now, not yet shown runTimes times, and whose image is on disk; else null. */
    public SplashInfo getValidSplash() {
        for (SplashInfo info : splashStore.getValidSplashInfos(System.currentTimeMillis())) {
            if (info.imagePath != null && new File(info.imagePath).exists()) {
                return info;
            }
        }
        return null;
    }

    /** Counts one showing and stores it off the main thread. */
    public void reportExposure(SplashInfo splash) {
        splash.hasRunTimes++;
        TemporaryThreadManager.get().start(new SplashExposureRunnable(this, splash));
    }
}

package com.tencent.huanji.init;

import com.tencent.huanji.AstApp;

/**
 * The delayed part of app start: starts what nothing else starts, then marks start-up done.
 */
public class StartupTask implements Runnable {

    @Override
    public void run() {
        AstApp.setStartupDone(true);
    }
}

package com.tencent.huanji;

import android.os.Process;

import com.tencent.huanji.db.helper.AstDbHelper;

/**
 * Last step of AstApp.exit, on a worker thread: closes the database and ends the process.
 */
public class ExitTask implements Runnable {

    private final AstApp app;

    public ExitTask(AstApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        AstDbHelper.get(app).close();
        Process.killProcess(Process.myPid());
    }
}

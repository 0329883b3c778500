package com.tencent.huanji;

import android.os.Process;

import com.tencent.huanji.db.helper.AstDbHelper;
import com.tencent.huanji.st.STManager;

/**
 * Last step of AstApp.exit, on a worker thread: keeps the held statistics, closes the database
 * and ends the process.
 */
public class ExitTask implements Runnable {

    private final AstApp app;

    public ExitTask(AstApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        STManager.getInstance().flush2();
        AstDbHelper.get(app).close();
        Process.killProcess(Process.myPid());
    }
}

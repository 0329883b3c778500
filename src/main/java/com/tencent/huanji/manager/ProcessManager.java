package com.tencent.huanji.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.model.ProcessInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the running app processes from ActivityManager.
 */
public class ProcessManager {

    private static ProcessManager instance;

    public static synchronized ProcessManager getInstance() {
        if (instance == null) {
            instance = new ProcessManager();
        }
        return instance;
    }

    /** The running processes, only this app's (same uid) when ownOnly; empty when none can be read. */
    public Set<ProcessInfo> getRunningAppProcessInfo(boolean ownOnly) {
        Set<ProcessInfo> result = new HashSet<ProcessInfo>();
        ActivityManager am = (ActivityManager) AstApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                if (!ownOnly || p.uid == Process.myUid()) {
                    ProcessInfo info = new ProcessInfo();
                    info.pid = p.pid;
                    info.processName = p.processName;
                    result.add(info);
                }
            }
        }
        return result;
    }
}

/*
 * Finds a process name by pid, either from ProcessManager's running-process set or from the
 * process's /proc cmdline file.
 */
package com.tencent.huanji.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.huanji.manager.ProcessManager;
import com.tencent.huanji.model.ProcessInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

public class ProcessUtils {

    /**
     * The ActivityManager is only checked for presence; the name comes from ProcessManager's set,
     * scanned for the first entry with this pid. Returns null when there is no activity service,
     * when the set is null or empty, or when no entry matches.
     */
    public static String getProcessName(Context context, int pid) {

        ActivityManager mActivityManager = null;

        String procName = null;
        Object mainObject = context.getSystemService(Context.ACTIVITY_SERVICE);

        if (mainObject != null) {
            try {
                mActivityManager = (ActivityManager) mainObject;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (null != mActivityManager) {
            Set<ProcessInfo> infos = ProcessManager.getInstance().getRunningAppProcessInfo(false);
            if (infos == null || infos.size() <= 0) {
                return procName;
            }

            Iterator<ProcessInfo> i = infos.iterator();
            while (i.hasNext()) {
                ProcessInfo info = i.next();

                if (info != null && info.pid == pid) {
                    procName = info.processName;
                    break;
                }
            }
        }

        return procName;
    }

    public static String readProcCmdline(int pid) {

        // cmdline holds the arguments separated by NUL bytes. readLine reads up to the first line
        // break, and trim then strips leading and trailing NULs and spaces, so a single-argument
        // command line yields just the name; an empty file gives null.
        final String filename = "/proc/" + pid + "/cmdline";
        BufferedReader reader = null;
        String info = null;
        try {
            reader = new BufferedReader(new FileReader(filename));

            info = reader.readLine();

            if (!TextUtils.isEmpty(info)) {
                info = info.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return info;
    }
}

/*
 * A lazily created holder whose task list is fetched from DownloadProxy on each request.
 */
package com.tencent.huanji.manager;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.manager.DownloadProxy;

import java.util.ArrayList;

public class DownloadTaskHolder {
    public static DownloadTaskHolder instance = null;
    /**
     * Filled only with an empty list in the constructor; getDownloadTasks does not read it.
     */
    public ArrayList<DownloadTask> downloadTasks;

    public DownloadTaskHolder() {
        super();
        if (this.downloadTasks == null) {
            this.downloadTasks = new ArrayList();
        }
    }

    public static synchronized DownloadTaskHolder getInstance() {
        if (instance == null) {
            instance = new DownloadTaskHolder();
        }

        return instance;
    }

    /**
     * A new query to DownloadProxy on each call; the downloadTasks field is not consulted.
     */
    public ArrayList<DownloadTask> getDownloadTasks() {
        return DownloadProxy.getInstance().getAllTasks();
    }
}

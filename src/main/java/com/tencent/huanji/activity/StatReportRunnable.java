/*
 * Reports the outcome of a download action, then refreshes the task's download state. The report
 * is skipped when stInfo is null, and the refresh is skipped when task is null.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.st.page.STInfoV2;

class StatReportRunnable
    implements Runnable
{

    StatReportRunnable(DownloadActivity downloadactivity, STInfoV2 stinfov2, boolean flag, DownloadTask downloadtask)
    {
        activity = downloadactivity;
        stInfo = stinfov2;
        success = flag;
        task = downloadtask;
    }

    @Override
    public void run()
    {
        if(stInfo != null)
        {
            // The local is the same object as stInfo, so the caller's STInfoV2 is changed in
            // place.
            STInfoV2 stinfov2 = stInfo;
            // Success uses the fixed codes 900 and "00"; failure derives both codes from the
            // task's current app state through STInfoUtils.
            if(success)
            {
                stinfov2.actionId = 900;
                stinfov2.status = "00";
            } else
            {
                com.tencent.huanji.AppConst.AppState appstate = AppModelFactory.getAppState(task);
                stinfov2.actionId = STInfoUtils.stateToCode(appstate);
                stinfov2.status = STInfoUtils.getStatusCode(appstate, false);
            }
            stinfov2.isImmediately = true;
            STReporter.reportPage(stinfov2);
        }
        // The refresh runs even when stInfo is null.
        if(task != null)
            DownloadEventHandler.getInstance().refreshDownload(task);
    }

    final DownloadActivity activity;
    final boolean success;
    final STInfoV2 stInfo;
    final DownloadTask task;
}

package com.tencent.huanji.init;

import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.module.timer.job.AutoDownloadTimerJob;
import com.tencent.huanji.module.timer.job.STInstallRepairReportTimerJob;
import com.tencent.huanji.module.timer.job.STReportTimerJob;
import com.tencent.huanji.module.wisedownload.WiseDownloadService;
import com.tencent.huanji.receiver.PhoneStatusReceiver;

/**
 * The delayed part of app start: starts what nothing else starts, then marks start-up done.
 */
public class StartupTask implements Runnable {

    @Override
    public void run() {
        STReportTimerJob.getInstance().schedule();
        STInstallRepairReportTimerJob.getInstance().schedule();
        AutoDownloadTimerJob.getInstance().scheduleNext();
        // Screen and battery broadcasts reach only receivers registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        AstApp.getContext().registerReceiver(new PhoneStatusReceiver(), filter);
        try {
            AstApp.getContext().startService(new Intent(AstApp.getContext(), WiseDownloadService.class));
        } catch (IllegalStateException e) {
            // started while the app is in the background (API 26+): wise downloads wait for the next start
        }
        AstApp.setStartupDone(true);
    }
}

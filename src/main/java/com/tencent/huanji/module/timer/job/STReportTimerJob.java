package com.tencent.huanji.module.timer.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.SystemClock;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.module.timer.SimpleBaseScheduleJob;
import com.tencent.huanji.receiver.ScheduleJobReceiver;
import com.tencent.huanji.st.STManager;

/**
 * Periodic report whose interval comes from ConfigManager.
 */
public class STReportTimerJob
        extends SimpleBaseScheduleJob
{
    public static STReportTimerJob instance;
    /**
     * When set, the next run is skipped once and the flag is cleared.
     */
    public static boolean skipNextReport = false;

    public static synchronized STReportTimerJob getInstance()
    {
        if (instance == null)
        {
            instance = new STReportTimerJob();
        }
        return instance;
    }

    public int getDelaySeconds()
    {
        return ConfigManager.getInstance().getReportInterval();
    }
    public void execute()
    {
        if (!skipNextReport)
        {
            STManager.getInstance().reportLocalLogs(true);
        }
        skipNextReport = false;
    }

    public void schedule()
    {
        PendingIntent localPendingIntent = ScheduleJobReceiver.getPendingIntent(AstApp.getContext(), this, 134217728);

        // Aligned like the install job. A non-positive interval skips alignment and passes that
        // interval straight to setRepeating.
        int i = getDelaySeconds() * 1000;
        long l = i;
        if (i > 0) {
            l = i - SystemClock.elapsedRealtime() % i;
        }
        AlarmManager localAlarmManager = (AlarmManager)AstApp.getContext().getSystemService("alarm");
        try
        {
            localAlarmManager.setRepeating(3, SystemClock.elapsedRealtime() + l, i, localPendingIntent);
        }
        catch (Throwable localThrowable) {}
    }
}

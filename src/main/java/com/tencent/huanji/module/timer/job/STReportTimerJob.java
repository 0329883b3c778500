/*
 * Uploads local logs through STManager on a repeating elapsed-realtime alarm whose interval is the
 * configured report interval in seconds. A static flag lets the next scheduled upload be skipped
 * once.
 */
package com.tencent.huanji.module.timer.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.module.timer.SimpleBaseScheduleJob;
import com.tencent.huanji.receiver.ScheduleJobReceiver;
import com.tencent.huanji.st.STManager;

public class STReportTimerJob
        extends SimpleBaseScheduleJob
{
    public static STReportTimerJob instance;
    /**
     * Set elsewhere to skip one upload; execute clears it whether or not it was set.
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
        PendingIntent pendingIntent = ScheduleJobReceiver.getPendingIntent(AstApp.getContext(), this, PendingIntent.FLAG_UPDATE_CURRENT);

        int interval = getDelaySeconds() * 1000;
        long firstTriggerDelay = interval;
        // A zero or negative interval skips the modulo, which would throw on zero, and goes to
        // setRepeating unchanged; otherwise the first trigger lands on the next multiple of the
        // interval.
        if (interval > 0) {
            firstTriggerDelay = interval - SystemClock.elapsedRealtime() % interval;
        }
        AlarmManager alarmManager = (AlarmManager)AstApp.getContext().getSystemService(Context.ALARM_SERVICE);
        try
        {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + firstTriggerDelay, interval, pendingIntent);
        }
        catch (Throwable t) {}
    }
}

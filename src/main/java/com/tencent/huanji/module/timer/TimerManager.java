package com.tencent.huanji.module.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Runs delayed jobs on a dedicated "timer" HandlerThread.
 */
public class TimerManager
{
    public static TimerManager instance;
    public Handler handler = null;

    public TimerManager()
    {
        HandlerThread localHandlerThread = new HandlerThread("timer");
        localHandlerThread.start();
        Looper localLooper = localHandlerThread.getLooper();
        // If the looper is null, handler stays null and schedule does nothing.
        if (localLooper != null)
        {
            this.handler = new TimerHandler(this, localLooper);
        }
    }

    protected static synchronized TimerManager getInstance()
    {
        if (instance == null)
        {
            instance = new TimerManager();
        }
        return instance;
    }

    public void schedule(ScheduleJob paramScheduleJob)
    {
        if ((this.handler == null) || (paramScheduleJob == null))
        {
            return;
        }
        // The job id is used as the message code, and the job travels as the message object.
        Message localMessage = this.handler.obtainMessage(paramScheduleJob.getJobId(), 0, 0, paramScheduleJob);
        // A zero or negative delay makes the message be delivered as soon as possible.
        this.handler.sendMessageDelayed(localMessage, paramScheduleJob.getDelaySeconds() * 1000);
    }
}

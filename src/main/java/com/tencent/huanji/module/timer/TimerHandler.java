package com.tencent.huanji.module.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs each job and then requeues it, so a job repeats until the handler is gone.
 */
class TimerHandler
        extends Handler
{
    final TimerManager manager;

    TimerHandler(TimerManager paramTimerManager, Looper paramLooper)
    {
        super(paramLooper);
        this.manager = paramTimerManager;
    }

    public void handleMessage(Message paramMessage)
    {
        ScheduleJob localScheduleJob = (ScheduleJob)paramMessage.obj;
        localScheduleJob.execute();
        this.manager.schedule(localScheduleJob);
    }
}

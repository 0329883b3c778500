/*
 * Runs each delayed job on the timer looper thread and then asks TimerManager to post it again,
 * which makes the job repeat.
 */
package com.tencent.huanji.module.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TimerHandler
        extends Handler
{
    final TimerManager manager;

    TimerHandler(TimerManager manager, Looper looper)
    {
        super(looper);
        this.manager = manager;
    }

    public void handleMessage(Message msg)
    {
        // Every message sent to this handler must carry a ScheduleJob in obj; if execute throws,
        // the job is not posted again.
        ScheduleJob job = (ScheduleJob)msg.obj;
        job.execute();
        this.manager.schedule(job);
    }
}

/*
 * Posts ScheduleJobs as delayed messages to a handler on a dedicated HandlerThread named timer;
 * getInstance hands out one shared instance.
 */
package com.tencent.huanji.module.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class TimerManager
{
    public static TimerManager instance;
    public Handler handler = null;

    public TimerManager()
    {
        HandlerThread thread = new HandlerThread("timer");
        thread.start();
        // getLooper waits until the thread has a looper and returns null if the thread is not
        // alive, and then schedule does nothing.
        Looper looper = thread.getLooper();
        if (looper != null)
        {
            this.handler = new TimerHandler(this, looper);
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

    public void schedule(ScheduleJob job)
    {
        if ((this.handler == null) || (job == null))
        {
            return;
        }
        // what holds the job id and obj holds the job itself, which TimerHandler reads back.
        Message msg = this.handler.obtainMessage(job.getJobId(), 0, 0, job);
        this.handler.sendMessageDelayed(msg, job.getDelaySeconds() * 1000);
    }
}

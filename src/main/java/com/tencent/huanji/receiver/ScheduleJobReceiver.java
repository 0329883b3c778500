package com.tencent.huanji.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.huanji.module.timer.TimerJob;
import com.tencent.huanji.module.timer.TimerJobQueue;

/**
 * Receives the timer jobs' alarms and runs the job class named in the intent on the job queue.
 */
public class ScheduleJobReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.tencent.huanji.action.SCHEDULE_JOB";
    public static final String KEY_JOB = "com.tencent.huanji.key.SCHEDULE_JOB";

    private static TimerJobQueue queue;

    /**
     * The alarm intent for a job: explicit, so it reaches this receiver on API 26+, and immutable,
     * as API 31+ requires.
     */
    public static PendingIntent getPendingIntent(Context context, TimerJob job, int flags) {
        Intent intent = new Intent(ACTION).setClass(context, ScheduleJobReceiver.class);
        intent.putExtra(KEY_JOB, job.getClass().getName());
        return PendingIntent.getBroadcast(context, job.getJobId(), intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String job = intent.getStringExtra(KEY_JOB);
        if (ACTION.equals(intent.getAction()) && job != null) {
            synchronized (ScheduleJobReceiver.class) {
                if (queue == null) {
                    queue = new TimerJobQueue();
                }
            }
            queue.enqueue(job);
        }
    }
}

/*
 * Base for repeating jobs. schedule runs the job at once and then hands it to TimerManager, whose
 * handler runs it and posts it again after each delay.
 */
package com.tencent.huanji.module.timer;

public abstract class SimpleBaseScheduleJob
        implements ScheduleJob
{
    public final int getJobId()
    {
        return getClass().getSimpleName().hashCode();
    }

    public boolean isEnabled()
    {
        return true;
    }

    public void schedule()
    {
        execute();
        TimerManager.getInstance().schedule(this);
    }
}

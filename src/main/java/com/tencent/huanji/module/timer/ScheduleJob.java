/*
 * Timer job that TimerManager runs again after getDelaySeconds seconds.
 */
package com.tencent.huanji.module.timer;

public abstract interface ScheduleJob
        extends TimerJob
{
    public abstract int getDelaySeconds();
}

/*
 * Common contract for timer jobs: an id, an enabled check and the work to run.
 */
package com.tencent.huanji.module.timer;

import java.io.Serializable;

public abstract interface TimerJob
        extends Serializable
{
    public abstract int getJobId();

    public abstract boolean isEnabled();

    public abstract void execute();
}

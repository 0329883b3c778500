/*
 * Base for a timed check loop on its own named thread running PollingTask; subclasses supply
 * checkState and onTimeout.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

/**
 * 用于与超时检查的类
 *
 */

public abstract class TimerCheckTask {

    int elapsed = 0;

    int period = 1;

    int delay = 1000; // 1s

    volatile boolean stopped = false;

    private Thread thread = null;

    public TimerCheckTask(){
        thread = new Thread(new PollingTask(this), "Thread_WifiTimerCheck");
    }

    /**
     * A Thread can be started only once, so each instance serves one run, and callers create a new
     * task every time.
     */
    public void start(int period,int delay){
        this.period = period;
        this.delay = delay;
        thread.start();
    }

    /**
     * Only sets the volatile flag for the polling thread to see; it does not interrupt the thread.
     */
    public void stop(){
        stopped = true;
    }

    public abstract void checkState();

    public abstract void onTimeout();
}

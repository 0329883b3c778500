/*
 * Drives a TimerCheckTask on its own thread until worker.stopped is set. Each pass adds one to
 * elapsed. Below period, it calls checkState and sleeps delay milliseconds, and an interrupted
 * sleep calls stop. At period, it calls onTimeout and then stop.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

class PollingTask implements Runnable {
   final TimerCheckTask worker;

     PollingTask( TimerCheckTask worker ) {
        this.worker = worker;
    }

    @Override
    public void run() {
        while( worker.stopped == false ) {
            worker.elapsed += 1;
            // With elapsed starting at 0 and period 3, passes 1 and 2 call checkState and pass 3
            // calls onTimeout.
            if( worker.elapsed < worker.period ) {
                worker.checkState();
                try {
                    Thread.sleep(worker.delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    worker.stop();
                }
            } else {
                worker.onTimeout();
                worker.stop();
            }
        }
    }
}

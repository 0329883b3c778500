/*
 * Tears down Wi-Fi monitoring: stop unregisters the receiver, clears the listener and cancels the
 * timer. unregisterReceiver treats 3 and 4 as the unregistering and unregistered states used
 * elsewhere, prints any exception and still ends at 4.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.Timer;

/**
 * 用于监控WIFI状态
 *
 */
public class WifiMonitor {

    private BroadcastReceiver receiver;
    private Context context;
    private Timer timer;
    private MonitorListener listener;
    private int receiverState;

    /**
     * 停止wifi管理的所有监听器
     */
    public void stop(){
        unregisterReceiver();
        listener = null;
        cancelTimer();
    }

    /**
     * cancel stops future runs and purge drops cancelled tasks; nulling the field makes a second
     * call a no-op.
     */
    private void cancelTimer(){
        if(timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private synchronized void unregisterReceiver() {
        if(receiverState == 4 || receiverState == 3){
            return;
        }
        receiverState = 3;
        try{
            context.unregisterReceiver(receiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        receiverState = 4;
    }

}

/*
 * Timer tick that sends a fresh Message with what 2 to ConnectActivity.handler on each run; a new
 * Message is built each time because an Android Message cannot be queued twice.
 */
package com.tencent.huanji.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * [TimerTask]：向handler发送消息的定时任务
 */
class SendMessageTask extends TimerTask
{

    SendMessageTask(ConnectActivity connectactivity)
    {
        super();
        activity = connectactivity;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    final ConnectActivity activity;
}

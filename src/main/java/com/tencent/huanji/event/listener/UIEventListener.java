package com.tencent.huanji.event.listener;

import android.os.Message;

/**
 * Receives the UI events registered for it; msg.what is the event id.
 */
public interface UIEventListener {
    void handleUIEvent(Message msg);
}

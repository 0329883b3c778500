package com.tencent.huanji.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.huanji.event.listener.UIEventListener;

/**
 * Handler on the main looper: messages sent to it (what = event id) reach the listeners of the
 * EventController set with setListener, on the main thread.
 */
public class EventDispatcher extends Handler {

    private static EventDispatcher instance;

    private EventController listener;

    private EventDispatcher() {
        super(Looper.getMainLooper());
    }

    /**
     * The argument is not used.
     */
    public static synchronized EventDispatcher getInstance(Object obj) {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void setListener(EventController listener) {
        this.listener = listener;
    }

    public void addUIEventListener(int eventId, UIEventListener l) {
        listener.addUIEventListener(eventId, l);
    }

    public void removeUIEventListener(int eventId, UIEventListener l) {
        listener.removeUIEventListener(eventId, l);
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleUIEvent(msg);
        }
    }
}

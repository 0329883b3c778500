package com.tencent.huanji.event;

import android.os.Message;

import com.tencent.huanji.event.listener.UIEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners per event id and hands each event to all of them; a listener is kept once
 * per id however often it is added.
 */
public class EventController {

    private static EventController instance;

    private final Map<Integer, CopyOnWriteArrayList<UIEventListener>> listeners = new HashMap<>();

    private EventController() {
    }

    public static synchronized EventController getInstance() {
        if (instance == null) {
            instance = new EventController();
        }
        return instance;
    }

    public synchronized void addUIEventListener(int eventId, UIEventListener listener) {
        CopyOnWriteArrayList<UIEventListener> list = listeners.get(eventId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(eventId, list);
        }
        list.addIfAbsent(listener);
    }

    public synchronized void removeUIEventListener(int eventId, UIEventListener listener) {
        List<UIEventListener> list = listeners.get(eventId);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void handleUIEvent(Message msg) {
        List<UIEventListener> list;
        synchronized (this) {
            list = listeners.get(msg.what);
        }
        // The copy-on-write list lets a listener remove itself while the event is delivered.
        if (list != null) {
            for (UIEventListener listener : list) {
                listener.handleUIEvent(msg);
            }
        }
    }
}

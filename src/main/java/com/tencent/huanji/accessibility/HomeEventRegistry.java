package com.tencent.huanji.accessibility;

import android.content.Context;
import android.content.IntentFilter;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Shares one CLOSE_SYSTEM_DIALOGS receiver among all listeners. It is registered while the set of
 * listeners is not empty.
 */
public class HomeEventRegistry {

    public Context context;
    public HomeEventReceiver homeReceiver;
    public static HomeEventRegistry instance = null;
    public IntentFilter filter;
    public ConcurrentLinkedQueue<HomeEventListener> listeners = new ConcurrentLinkedQueue();

    public HomeEventRegistry(Context context) {
        this.context = context;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");

    }

    /**
     * The context from the first call is kept for the life of the registry; later arguments are
     * ignored.
     */
    public static synchronized HomeEventRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new HomeEventRegistry(context);
        }
        return instance;
    }

    public void addListener(HomeEventListener listener) {
        if (this.homeReceiver == null) {
            this.homeReceiver = new HomeEventReceiver(this);
        }
        // The receiver is registered only when the first listener is added.
        if (this.listeners.size() == 0 && this.homeReceiver != null)
            this.context.registerReceiver(this.homeReceiver, this.filter);

        this.listeners.add(listener);
    }

    public void removeListener(HomeEventListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
        // Unregisters when the last listener goes. The catch covers a receiver that is not
        // currently registered.
        if (this.listeners.size() == 0 && this.homeReceiver != null) {
            try {
                this.context.unregisterReceiver(this.homeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

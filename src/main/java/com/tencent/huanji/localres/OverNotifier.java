/*
 * Runnable that calls onLocalMediaLoaderOver on each listener of a LocalMediaLoader whose
 * WeakReference still holds it, iterating owner.listeners while synchronized on that list.
 */
package com.tencent.huanji.localres;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class OverNotifier
        implements Runnable {
    final LocalMediaLoader owner;

    OverNotifier(LocalMediaLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.listeners) {
            Iterator iterator = owner.listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference ref = (WeakReference) iterator.next();
                LocalMediaLoader.ILocalMediaLoaderListener listener = (LocalMediaLoader.ILocalMediaLoaderListener) ref.get();
                // Collected listeners yield null and are skipped, not removed.
                if (listener != null) {
                    listener.onLocalMediaLoaderOver();
                }
            }
        }
    }
}

package com.tencent.huanji.localres;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Tells every listener that is still reachable that loading is complete.
 */
class OverNotifier
        implements Runnable {
    final LocalMediaLoader owner;

    OverNotifier(LocalMediaLoader paramLocalMediaLoader) {
        owner = paramLocalMediaLoader;
    }

    @Override
    public void run() {
        // Holds the same lock as FinishNotifier, so the list of listeners cannot change during the
        // notice.
        synchronized (owner.listeners) {
            Iterator localIterator = owner.listeners.iterator();
            while (localIterator.hasNext()) {
                WeakReference localWeakReference = (WeakReference) localIterator.next();
                LocalMediaLoader.ILocalMediaLoaderListener localILocalMediaLoaderListener = (LocalMediaLoader.ILocalMediaLoaderListener) localWeakReference.get();
                if (localILocalMediaLoaderListener != null) {
                    localILocalMediaLoaderListener.onLocalMediaLoaderOver();
                }
            }
        }
    }
}

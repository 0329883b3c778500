package com.tencent.huanji.localres;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends one batch of results to each listener that is still reachable. Listeners are held weakly,
 * so collected ones are skipped.
 */
class FinishNotifier
        implements Runnable {
    final LocalMediaLoader owner;
    final LocalMediaLoader loader;
    final ArrayList results;
    final boolean success;

    FinishNotifier(LocalMediaLoader paramLocalMediaLoader1, LocalMediaLoader paramLocalMediaLoader2, ArrayList paramArrayList, boolean paramBoolean) {
        owner = paramLocalMediaLoader1;
        loader = paramLocalMediaLoader2;
        results = paramArrayList;
        success = paramBoolean;
    }

    @Override
    public void run() {
        // Holding the listeners lock keeps the set from changing while it is walked. Callbacks run
        // while that lock is held.
        synchronized (owner.listeners) {
            Iterator localIterator = owner.listeners.iterator();
            while (localIterator.hasNext()) {
                WeakReference localWeakReference = (WeakReference) localIterator.next();
                LocalMediaLoader.ILocalMediaLoaderListener localILocalMediaLoaderListener = (LocalMediaLoader.ILocalMediaLoaderListener) localWeakReference.get();
                if (localILocalMediaLoaderListener != null) {
                    localILocalMediaLoaderListener.onLocalMediaLoaderFinish(loader, results, success);
                }
            }
        }
    }
}

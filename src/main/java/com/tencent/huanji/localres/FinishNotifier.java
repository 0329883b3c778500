/*
 * Runnable that delivers one load result to the listeners of a LocalMediaLoader. It walks
 * owner.listeners while holding that list's lock, dereferences each WeakReference, and calls
 * onLocalMediaLoaderFinish with the loader, the result list and the flag.
 */
package com.tencent.huanji.localres;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class FinishNotifier
        implements Runnable {
    final LocalMediaLoader owner;
    final LocalMediaLoader loader;
    final ArrayList results;
    final boolean success;

    FinishNotifier(LocalMediaLoader owner, LocalMediaLoader loader, ArrayList results, boolean success) {
        this.owner = owner;
        this.loader = loader;
        this.results = results;
        this.success = success;
    }

    @Override
    public void run() {
        synchronized (owner.listeners) {
            Iterator iterator = owner.listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference ref = (WeakReference) iterator.next();
                LocalMediaLoader.ILocalMediaLoaderListener listener = (LocalMediaLoader.ILocalMediaLoaderListener) ref.get();
                // A listener that has already been garbage-collected yields null and is skipped;
                // its reference stays in the list.
                if (listener != null) {
                    listener.onLocalMediaLoaderFinish(loader, results, success);
                }
            }
        }
    }
}

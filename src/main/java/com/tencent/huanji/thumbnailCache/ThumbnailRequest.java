/*
 * One thumbnail load for a URL at a normalized size type, carrying its result bitmap, state and
 * timing. Listeners are held through weak references registered with refQueue, so a listener
 * nobody else holds can be collected; addListener purges such cleared references. finish sets the
 * state, notifies completed or failed listeners, then clears them all. Equality and hashing use
 * only the URL.
 */
package com.tencent.huanji.thumbnailCache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ThumbnailRequest {
    public Bitmap bitmap;
    public long createTime;
    public int loadDuration;
    protected ArrayList<WeakReference<ThumbnailRequestListener>> listeners;
    public int totalDuration;
    protected ReferenceQueue<ThumbnailRequestListener> refQueue;
    public int sizeType;
    public int state;
    public String url;

    public ThumbnailRequest(String url, int sizeType) {
        // -1 is the starting state; the dispatch thread sets 1 when it submits the request.
        this.state = -1;
        this.url = url;
        this.sizeType = normalizeSizeType(sizeType);
        this.refQueue = new ReferenceQueue();
        this.listeners = new ArrayList();
        this.createTime = System.currentTimeMillis();
        this.loadDuration = 0;
        this.totalDuration = 0;
        this.bitmap = null;
    }

    public void addListener(ThumbnailRequestListener listener) {
        if (listener != null) {
            while (true) {
                // Drains references the collector has cleared, so they stop counting toward
                // getListenerCount.
                Reference poll = this.refQueue.poll();
                if (poll == null) {
                    break;
                }
                this.listeners.remove(poll);
            }
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                // Identity comparison: adding the same listener twice keeps a single reference.
                if (((ThumbnailRequestListener) ((WeakReference) it.next()).get()) == listener) {
                    return;
                }
            }
            this.listeners.add(new WeakReference(listener, this.refQueue));
        }
    }

    public void removeListener(ThumbnailRequestListener listener) {
        if (listener != null) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                if (((ThumbnailRequestListener) weakReference.get()) == listener) {
                    // Only the first match is removed, and the method returns at once, so the
                    // iterator is never advanced after the list changes.
                    this.listeners.remove(weakReference);
                    return;
                }
            }
        }
    }

    public boolean copyListenersFrom(ThumbnailRequest request) {
        boolean z = false;
        if (request != null) {
            Iterator it = request.getListeners().iterator();
            while (it.hasNext()) {
                // A cleared reference yields null, which addListener ignores, so collected
                // listeners are not copied.
                addListener((ThumbnailRequestListener) ((WeakReference) it.next()).get());
            }
            // True for any non-null source, even one with no live listeners.
            z = true;
        }
        return z;
    }

    public int getListenerCount() {
        return this.listeners.size();
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void notifyCompleted() {
        // Iterates a copy, so a callback that adds or removes listeners on this request does not
        // disturb the loop.
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ThumbnailRequestListener thumbnailRequestListener = (ThumbnailRequestListener) ((WeakReference) it.next()).get();
            if (thumbnailRequestListener != null) {
                thumbnailRequestListener.thumbnailRequestCompleted(this);
            }
        }
    }

    public void notifyFailed() {
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ThumbnailRequestListener thumbnailRequestListener = (ThumbnailRequestListener) ((WeakReference) it.next()).get();
            if (thumbnailRequestListener != null) {
                thumbnailRequestListener.thumbnailRequestFailed(this);
            }
        }
    }

    /**
     * Accepts -1 to 3 as given; any other value becomes 2, e.g. setState(7) stores 2.
     */
    public void setState(int state) {
        switch (state) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
                this.state = state;
                return;
            default:
                this.state = 2;
                return;
        }
    }

    public void finish(int state) {
        setState(state);
        // Switches on the argument, not the stored state, so finish(7) stores 2 yet notifies no
        // one; states -1, 1 and 3 also only clear the listeners.
        switch (state) {
            case 0:
                notifyCompleted();
                break;
            case 2:
                notifyFailed();
                break;
        }
        clearListeners();
    }

    /**
     * Keeps 2 to 10 and maps everything else to 1, e.g. 0, 11 or -3 become 1.
     */
    public static int normalizeSizeType(int sizeType) {
        switch (sizeType) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return sizeType;
            default:
                return 1;
        }
    }

    public ArrayList<WeakReference<ThumbnailRequestListener>> getListeners() {
        return this.listeners;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ThumbnailRequest)) {
            return false;
        }
        return this.url.equals(((ThumbnailRequest) obj).url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    public String getUrl() {
        return this.url;
    }

    public int getSizeType() {
        return this.sizeType;
    }
}

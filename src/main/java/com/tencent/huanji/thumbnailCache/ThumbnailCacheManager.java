/*
 * Coordinates thumbnail loading: getThumbnail checks the memory cache and, on a miss, queues a
 * request, merging listeners into any still-pending request for the same URL. A daemon dispatch
 * thread drains this FIFO into the loader while active requests stay below the pool size, parking
 * same-URL duplicates in waitingRequests. pendingRequests and queuedRequests share the
 * pendingRequests lock; activeRequests and waitingRequests share the activeRequests lock. Every
 * map is keyed by URL alone, ignoring size type.
 */
package com.tencent.huanji.thumbnailCache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThumbnailCacheManager {
    public static ThumbnailCacheManager instance = null;
    public boolean running;
    public ArrayList<ThumbnailRequest> pendingRequests;
    public Map<String, ThumbnailRequest> queuedRequests;
    public Map<String, ThumbnailRequest> activeRequests;
    public Map<String, ThumbnailRequest> waitingRequests;
    public ThumbnailLoader cacheStore;
    public ThumbnailRequestListener listener;
    /**
     * Time in milliseconds after which the next completed request triggers trimCache.
     */
    public long nextTrimTime;

    /**
     * Synchronized, so concurrent first calls share one manager and one dispatch thread.
     */
    public static synchronized ThumbnailCacheManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailCacheManager();
        }
        return instance;
    }

    public ThumbnailCacheManager() {
        this.cacheStore = new ThumbnailLoader();
        this.pendingRequests = new ArrayList();
        this.queuedRequests = new LinkedHashMap();
        this.activeRequests = new LinkedHashMap();
        this.waitingRequests = new LinkedHashMap();
        this.running = true;
        // Held strongly here, so the weak reference to it inside each request stays live.
        this.listener = new ThumbnailCacheListener(this);
        Thread dispatchThunmbnailThread = new ThumbnailDispatchThread(this);
        // Daemon, so this thread does not keep the process alive; it blocks on pendingRequests
        // until enqueue notifies it.
        dispatchThunmbnailThread.setDaemon(true);
        dispatchThunmbnailThread.start();
        this.nextTrimTime = System.currentTimeMillis() + 60000;
    }


    public void requestThumbnail(String url, int sizeType, ThumbnailRequestListener listener) {
        ThumbnailRequest thumbnailRequest = new ThumbnailRequest(url, sizeType);
        // The manager listener goes first, so notifyCompleted runs it before the caller's; a null
        // caller listener is skipped, leaving a listener count of one.
        thumbnailRequest.addListener(this.listener);
        thumbnailRequest.addListener(listener);
        enqueue(thumbnailRequest);
    }

    public void enqueue(ThumbnailRequest request) {
        if (request != null) {
            synchronized (this.pendingRequests) {
                ThumbnailRequest thumbnailRequest = (ThumbnailRequest) this.queuedRequests.get(request.getUrl());
                // Same URL still pending: the new request is discarded once its listeners are
                // merged into the queued one.
                if (thumbnailRequest != null) {
                    thumbnailRequest.copyListenersFrom(request);
                } else {
                    this.pendingRequests.add(request);
                    this.queuedRequests.put(request.getUrl(), request);
                    this.pendingRequests.notify();
                }
            }
        }
    }

    /**
     * Callers must hold the activeRequests lock, which the listener also uses for waitingRequests.
     * Removing the manager listener keeps this request from freeing an active slot when it
     * finishes.
     */
    public void addToWaiting(ThumbnailRequest request) {
        if (request != null) {
            request.removeListener(this.listener);
            ThumbnailRequest thumbnailRequest = (ThumbnailRequest) this.waitingRequests.get(request.getUrl());
            if (thumbnailRequest != null) {
                thumbnailRequest.copyListenersFrom(request);
            } else {
                this.waitingRequests.put(request.getUrl(), request);
            }
        }
    }

    public ThumbnailRequest takeNextRequest() {
        synchronized (this.pendingRequests) {
            ThumbnailRequest thumbnailRequest;
            while (this.pendingRequests.size() != 0) {
                thumbnailRequest = (ThumbnailRequest) this.pendingRequests.get(0);
                this.pendingRequests.remove(0);
                this.queuedRequests.remove(thumbnailRequest.getUrl());
                // A request holding exactly one listener reference, such as one whose caller
                // passed a null listener, is dropped, and the loop moves to the next.
                if (1 != thumbnailRequest.getListenerCount()) {
                    return thumbnailRequest;
                }
            }
            thumbnailRequest = null;
            return thumbnailRequest;
        }
    }

    public Bitmap getThumbnail(String url, int requestSizeType, ThumbnailRequestListener listener) {
        int sizeType = requestSizeType;
        Bitmap thumbnail = null;
        if (!TextUtils.isEmpty(url)) {
            sizeType = ThumbnailRequest.normalizeSizeType(requestSizeType);
            switch (sizeType) {
                case 9:
                    // size type 9 is neither looked up nor requested
                    break;
                default:
                    // A null result is a miss; the caller gets null now, and the result reaches it
                    // through its listener.
                    thumbnail = this.cacheStore.getThumbnail(url, sizeType);
                    if (thumbnail == null) {
                        requestThumbnail(url, sizeType, listener);
                    }
                    break;
            }
        }
        return thumbnail;
    }

    public void trimCache() {
        this.cacheStore.startRecycle();
    }
}

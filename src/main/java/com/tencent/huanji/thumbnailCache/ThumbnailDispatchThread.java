/*
 * Moves pending requests into the loader. It sleeps on pendingRequests while the queue is empty
 * and on activeRequests while the pool is full. It then takes requests one by one, submitting
 * those whose URL is not active and parking the rest as waiting. Each wait is followed by a
 * restart from the top, so the running flag and both conditions are rechecked after every wake-up.
 */
package com.tencent.huanji.thumbnailCache;

public class ThumbnailDispatchThread extends Thread {

    final ThumbnailCacheManager manager;

    public ThumbnailDispatchThread(ThumbnailCacheManager manager) {
        super("Thunmbnail-thread");
        this.manager = manager;
    }


    @Override
    public void run() {
        dispatch:
        while (this.manager.running) {
            while (true) {
                synchronized (this.manager.pendingRequests) {
                    if (this.manager.pendingRequests.size() == 0) {
                        try {
                            this.manager.pendingRequests.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue dispatch;
                    }
                }
                while (true) {
                    boolean poolFull;
                    synchronized (this.manager.activeRequests) {
                        // The listener notifies this lock once a completed or failed request drops
                        // the active count below the pool size.
                        if (this.manager.activeRequests.size() >= this.manager.cacheStore.getPoolSize()) {
                            try {
                                this.manager.activeRequests.wait();
                            } catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                            continue dispatch;
                        }
                        poolFull = false;
                    }
                    ThumbnailRequest request;
                    while (true) {
                        request = this.manager.takeNextRequest();
                        if (request == null) {
                            break;
                        }
                        synchronized (this.manager.activeRequests) {
                            if (this.manager.activeRequests.size() < this.manager.cacheStore.getPoolSize()) {
                                // A URL already loading is not submitted twice; the active
                                // request's completion finishes this one.
                                if (this.manager.activeRequests.get(request.getUrl()) == null) {
                                    request.setState(1);
                                    // Submit and put both happen under the activeRequests lock, so
                                    // a completion callback on another thread cannot run its
                                    // remove before this entry exists.
                                    this.manager.cacheStore.submit(request);
                                    this.manager.activeRequests.put(request.getUrl(), request);
                                } else {
                                    this.manager.addToWaiting(request);
                                }
                                continue;
                            }
                            // The taken request stays in request; since takeNextRequest dropped
                            // its queuedRequests entry, enqueue normally appends it at the tail.
                            poolFull = true;
                        }
                        break;
                    }
                    // no free slot: put the request back into the queue
                    if (poolFull) {
                        this.manager.enqueue(request);
                    }
                    continue dispatch;
                }
            }
        }
    }
}

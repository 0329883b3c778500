/*
 * Manager-side listener attached to each dispatched request. When an active request ends, it frees
 * that URL's slot in activeRequests and finishes the one request parked in waitingRequests for the
 * same URL with the same outcome. It then wakes the dispatch thread once the pool has room. All
 * map access happens under the activeRequests lock, which also guards waitingRequests.
 */
package com.tencent.huanji.thumbnailCache;

class ThumbnailCacheListener implements ThumbnailRequestListener {
    final ThumbnailCacheManager owner;

    ThumbnailCacheListener(ThumbnailCacheManager manager) {
        this.owner = manager;
    }

    @Override
    public void thumbnailRequestCompleted(ThumbnailRequest request) {
        ThumbnailRequest waitingRequest;
        synchronized (this.owner.activeRequests) {
            // A null result means the request was not active, so nothing is freed, finished or
            // notified.
            if (((ThumbnailRequest) this.owner.activeRequests.remove(request.getUrl())) != null) {
                waitingRequest = (ThumbnailRequest) this.owner.waitingRequests.remove(request.getUrl());
                if (waitingRequest != null) {
                    // The parked request shares the URL but was never submitted, so it reuses this
                    // request's bitmap.
                    waitingRequest.bitmap = request.bitmap;
                    waitingRequest.finish(0);
                }
                // Wakes the dispatch thread blocked in activeRequests.wait() while the pool was
                // full.
                if (this.owner.activeRequests.size() < this.owner.cacheStore.getPoolSize()) {
                    this.owner.activeRequests.notify();
                }
                long currentTime = System.currentTimeMillis();
                // Trims at most once per minute, and only when a request completes, never on
                // failure.
                if (this.owner.nextTrimTime < currentTime) {
                    this.owner.trimCache();
                    this.owner.nextTrimTime = System.currentTimeMillis() + 60000;

                    return;
                }
            }
        }
    }

    @Override
    public void thumbnailRequestFailed(ThumbnailRequest request) {
        ThumbnailRequest waitingRequest;
        synchronized (this.owner.activeRequests) {
            if (((ThumbnailRequest) this.owner.activeRequests.remove(request.getUrl())) != null) {
                waitingRequest = (ThumbnailRequest) this.owner.waitingRequests.remove(request.getUrl());
                if (waitingRequest != null) {
                    waitingRequest.finish(2);
                }
                if (this.owner.activeRequests.size() < this.owner.cacheStore.getPoolSize()) {
                    this.owner.activeRequests.notify();
                }
            }
        }
    }
}

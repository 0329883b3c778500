/*
 * Callbacks each live listener of a ThumbnailRequest receives on completion or failure.
 */
package com.tencent.huanji.thumbnailCache;

public interface ThumbnailRequestListener {


    void thumbnailRequestCompleted(ThumbnailRequest thumbnailRequest);


    void thumbnailRequestFailed(ThumbnailRequest thumbnailRequest);
}

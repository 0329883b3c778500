/*
 * Empty class holding no state, with only a no-argument constructor.
 */
package com.tencent.huanji.thumbnailCache;

public class ThumbnailStub {


    public ThumbnailStub() {
    }
}

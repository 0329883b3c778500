/*
 * Holds a named thumbnail size and sample setting; a sample size of 0 is replaced with
 * DeviceUtils2.screenLongSide.
 */
package com.tencent.huanji.thumbnailCache;

import com.tencent.huanji.utils.DeviceUtils2;

public class ThumbnailSpec {
    public String name;
    public int width;
    public int height;
    public int sampleSize;

    public ThumbnailSpec(String name, int width, int height, int sampleSize) {
        this.name = name;
        this.width = width;
        this.height = height;
        // Only an exact 0 is replaced; negative values are kept as given.
        if(sampleSize == 0){
        this.sampleSize = DeviceUtils2.screenLongSide;
        }else
		   this.sampleSize = sampleSize;
    }
}

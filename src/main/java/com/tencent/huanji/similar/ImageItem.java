package com.tencent.huanji.similar;

/**
 * One MediaStore image (or its thumbnail row); sizes are -1 until known, dates in milliseconds.
 */
public class ImageItem {
    public String id;
    public String bucketId;
    public String name;
    public String path;
    public String thumbPath;
    public long size;
    public int width = -1;
    public int height = -1;
    public int thumbWidth = -1;
    public int thumbHeight = -1;
    public long dateTaken;
    public long dateModified;
    public boolean selected;
}

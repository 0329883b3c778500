package com.tencent.huanji.activity;

/**
 * A local file deleted by the user, sent with the 1221 event.
 */
public class LocalFileInfo {
    public String path;
    public long size;
    public long lastModified;

    public LocalFileInfo(String path, long size, long lastModified) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }
}

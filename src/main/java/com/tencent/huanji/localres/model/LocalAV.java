package com.tencent.huanji.localres.model;

/**
 * One MediaStore audio or video file; type 1 is audio, 2 video.
 */
public class LocalAV {
    public int id;
    public int type;
    public String path;
    public String name;
    public String mimeType;
    public String artist;
    public String album;
    public long size;
    /** In milliseconds. */
    public int duration;
}

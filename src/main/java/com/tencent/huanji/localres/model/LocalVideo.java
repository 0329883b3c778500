package com.tencent.huanji.localres.model;

/**
 * One MediaStore video row with its descriptive columns.
 */
public class LocalVideo extends LocalAV {
    public String description;
    public long createDate;
    public long updateDate;
    public String resolution;
    public boolean privateFlag;
    public String tags;
    public String category;
    public String language;
    public double latitude;
    public double longitude;
    public long datetaken;

    public LocalVideo() {
        type = 2;
    }
}

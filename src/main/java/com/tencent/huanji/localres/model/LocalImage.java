package com.tencent.huanji.localres.model;

/**
 * One MediaStore image: its row id, file path and thumbnail path (the file itself when the store
 * has no thumbnail).
 */
public class LocalImage {
    public int id;
    public String path;
    public String thumbnailPath;
}

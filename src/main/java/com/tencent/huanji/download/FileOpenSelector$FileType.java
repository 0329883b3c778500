package com.tencent.huanji.download;

/**
 * File categories used when choosing how to open a file.
 */
public enum FileOpenSelector$FileType {
    music,
    video,
    txt,
    zip,
    office,
    other,
    apk,
    img
}

/*
 * Holds only the FileType enum, a set of coarse file categories.
 */
package com.tencent.huanji.download;

public class FileOpenSelector {

    public enum FileType {
        music,
        video,
        txt,
        zip,
        office,
        other,
        apk,
        img
    }
}

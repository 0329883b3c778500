package com.tencent.huanji.download;

/**
 * Holds only the FileType enum.
 */
public class FileOpenSelector {
}

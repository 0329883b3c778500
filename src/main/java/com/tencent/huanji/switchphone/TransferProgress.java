/*
 * Carries transfer progress: bytes and files done and in total, the selected count and a percent.
 */
package com.tencent.huanji.switchphone;

public class TransferProgress {
    public long doneBytes;
    public int doneCount;
    public int fileCount;
    public float percent;
    public int selectedCount;
    public long totalBytes;
}

/*
 * One completed download with its type, key and file path; a null or empty key or path is stored
 * as an empty string.
 */
package com.tencent.downloadsdk;

import android.text.TextUtils;

final class FinishedTaskRecord {
    public int taskType;
    public String key;
    public String filePath;

    public FinishedTaskRecord(int taskType, final String key,
            final String filePathUnnull) {
        this.taskType = taskType;
        this.key = TextUtils.isEmpty(key) ? "" : key;
        this.filePath = TextUtils.isEmpty(filePathUnnull) ? "" : filePathUnnull;
    }
}

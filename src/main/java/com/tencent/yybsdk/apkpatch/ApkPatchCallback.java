package com.tencent.yybsdk.apkpatch;

/**
 * Told by an ApkPatchTask how the merge goes: its state (2 started, 7 done, 8 failed with an
 * error code) and, after each patch record, how many of all records are done.
 */
public interface ApkPatchCallback {
    void onApkPatchState(ApkPatchTask task, int state, int errorCode, String errorMsg);

    void onApkPatchProcess(ApkPatchTask task, int curFileIndex, int fileTotalCount);
}

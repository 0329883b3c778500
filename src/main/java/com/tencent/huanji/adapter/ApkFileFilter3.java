/*
 * Accepts directory entries whose names end in .apk, in any letter case, and rejects any name that
 * contains .icon; the scan task it holds is never read.
 */
package com.tencent.huanji.adapter;

import java.io.File;
import java.io.FilenameFilter;

class ApkFileFilter3 implements FilenameFilter {

    final LocalApkScanTask scanTask;

    ApkFileFilter3(LocalApkScanTask localApkScanTask) {
        this.scanTask = localApkScanTask;
    }

    @Override
    public boolean accept(File file, String str) {
        return str.toLowerCase().endsWith(".apk") && !str.toLowerCase().contains(".icon");
    }
}

/*
 * Filters names to those containing ".apk" in any case but not ".icon": "Game.APK" passes, while
 * "game.apk.icon" is rejected.
 */
package com.tencent.huanji.adapter;

import java.io.File;
import java.io.FilenameFilter;

class ApkFileFilter implements FilenameFilter {

    ApkFileFilter(ApkScanTask parent) {
        this.owner = parent;
    }

    final ApkScanTask owner;

    @Override
    public boolean accept(File file, String str) {
        return str.toLowerCase().contains(".apk") && !str.toLowerCase().contains(".icon");
    }
}

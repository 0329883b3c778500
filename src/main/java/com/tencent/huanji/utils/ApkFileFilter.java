/*
 * Directory listing filter accepting names that end in .apk in any case, so "A.APK" passes.
 */
package com.tencent.huanji.utils;

import java.io.File;
import java.io.FilenameFilter;

final class ApkFileFilter implements FilenameFilter {
    ApkFileFilter() {

    }

    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".apk");
    }
}

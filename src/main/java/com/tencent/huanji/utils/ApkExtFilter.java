/*
 * Directory listing filter that accepts names whose final extension is .apk, ignoring case.
 */
package com.tencent.huanji.utils;

import java.io.File;
import java.io.FilenameFilter;

final class ApkExtFilter implements FilenameFilter {
    ApkExtFilter() {
    }

    @Override
    public boolean accept(File dir, String name) {
        if (name.toLowerCase().contains(".apk")) {
            // The contains check guarantees a dot, so pIdx is never -1; "x.apk.bak" is refused
            // here.
            int pIdx = name.lastIndexOf(".");
            if (name.substring(pIdx, name.length()).toLowerCase().equals(".apk")) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Directory listing filter accepting names that end in .obj in any case, so "x.OBJ" passes.
 */
package com.tencent.huanji.utils;

import java.io.File;
import java.io.FilenameFilter;

final class ObjFileFilter implements FilenameFilter {
    ObjFileFilter() {

    }

    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".obj");
    }
}

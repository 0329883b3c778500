/*
 * Plain holder for an APK's package name and version code, defaulting to an empty name and 0.
 */
package com.tencent.huanji.utils;

public class ApkInfo2 {

    public String packageName = "";
    public int versionCode = 0;

}

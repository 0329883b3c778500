package com.tencent.huanji.manager;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.ApkInfo;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.JceFileUtils;
import com.tencent.huanji.utils.StorageUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * File cache of APK details, one JCE file per key under the "apkcache" folder: ApkFileInfoV2 by
 * the key of ApkUtils.buildApkFileInfoKey, ApkInfo by package name.
 */
public class ApkCacheManager {

    public ApkFileInfoV2 getApkFileInfo(String key) {
        return read(pathOf("fileinfo_", key), ApkFileInfoV2.class);
    }

    public void saveApkFileInfo(String key, ApkFileInfoV2 info) {
        JceFileUtils.save(pathOf("fileinfo_", key), Collections.singletonList(info));
    }

    public ApkInfo getApkInfo(String packageName) {
        return read(pathOf("apkinfo_", packageName), ApkInfo.class);
    }

    public void saveApkInfo(String packageName, ApkInfo info) {
        JceFileUtils.save(pathOf("apkinfo_", packageName), Collections.singletonList(info));
    }

    private static String pathOf(String kind, String key) {
        return StorageUtils.getStorageDir("apkcache") + File.separator + kind + HashUtils.md5(String.valueOf(key)) + ".jce";
    }

    /** The first struct in the file, null when the file is missing or unreadable. */
    static <T extends JceStruct> T read(String path, Class<T> clazz) {
        List<T> list = JceFileUtils.readList(path, clazz);
        return list.isEmpty() ? null : list.get(0);
    }
}

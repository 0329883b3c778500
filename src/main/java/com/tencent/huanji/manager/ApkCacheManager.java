package com.tencent.huanji.manager;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.ApkInfo;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.JceUtils;
import com.tencent.huanji.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * File cache of apk info: each entry is one JCE struct in its own file under the "apkcache"
 * folder, named by kind and the md5 of its key (keys hold file paths).
 */
public class ApkCacheManager {

    /** The cached file info for key, or null when none is stored or it does not decode. */
    public ApkFileInfoV2 getApkFileInfo(String key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return StorageUtils.readFile(path("fileinfo", key), out)
                ? JceUtils.bytesToJce(out.toByteArray(), ApkFileInfoV2.class) : null;
    }

    public boolean saveApkFileInfo(String key, ApkFileInfoV2 info) {
        return save("fileinfo", key, info);
    }

    public boolean saveApkInfo(String packageName, ApkInfo info) {
        return save("apkinfo", packageName, info);
    }

    private static boolean save(String kind, String key, JceStruct struct) {
        return StorageUtils.writeFile(JceUtils.toByteArray(struct), path(kind, key));
    }

    private static String path(String kind, String key) {
        return StorageUtils.getStorageDir("apkcache") + File.separator + kind + "_" + HashUtils.md5(key);
    }
}

package com.tencent.huanji.utils;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * MD5 of the (binary) AndroidManifest.xml inside an APK, which tells builds of one version apart.
 */
public class ManifestMd5Utils {
    /**
     * Returns null when the file is missing, not a zip, or has no manifest.
     */
    public static String computeMd5(String apkPath) {
        if (apkPath == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apkPath)) {
            ZipEntry entry = zip.getEntry("AndroidManifest.xml");
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return HashUtils.getMd5(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}

package com.tencent.huanji;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

/** Builds resource-only APKs with aapt (the build's own tool), so the install checks see real APKs. */
public final class TestApk {

    public static void build(String packageName, int versionCode, File apk) throws Exception {
        // aapt reads the manifest only under this name
        File manifest = new File(Files.createTempDirectory("apk").toFile(), "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName
                + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"1.0\"><application android:label=\"" + packageName + "\"/></manifest>").getBytes("UTF-8"));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
    }
}

package com.tencent.huanji.download.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.yybsdk.apkpatch.zip.CentralDirFileHeader;
import com.tencent.yybsdk.apkpatch.zip.ZipArchive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** DownloadProxy.startPatch: installed APK + patch → new APK, and the cleanup of a failed patch. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApkPatchListenerTest {
    private static final String PKG = "com.example.patch";

    private static File zip(String name, String... entries) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                ZipEntry entry = new ZipEntry(entries[i]);
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(entries[i + 1].getBytes("UTF-8"));
            }
        }
        return file;
    }

    /** The patch ApkPatchTask reads: new-APK entries whose header and data equal the old APK's are named, the rest carried. */
    private static File patch(File oldApk, File newApk) throws Exception {
        byte[] oldBytes = Files.readAllBytes(oldApk.toPath());
        byte[] newBytes = Files.readAllBytes(newApk.toPath());
        ZipArchive oldZip = new ZipArchive(oldApk.getPath());
        ZipArchive newZip = new ZipArchive(newApk.getPath());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        int count = 0;
        int pos = 0;
        for (CentralDirFileHeader h : newZip.getCentralDirHeaders().values()) {
            String name = new String(h.fileName, "UTF-8");
            CentralDirFileHeader o = oldZip.getHeader(name);
            int end = newZip.getDataOffset(name) + h.compressedSize;
            if (o != null && Arrays.equals(Arrays.copyOfRange(newBytes, h.localHeaderOffset, end),
                    Arrays.copyOfRange(oldBytes, o.localHeaderOffset, oldZip.getDataOffset(name) + o.compressedSize))) {
                out.writeByte(1);
                out.writeInt(h.localHeaderOffset - pos);
                out.write(newBytes, pos, h.localHeaderOffset - pos);
                out.writeByte(0);
                out.writeUTF(name);
                count += 2;
                pos = end;
            }
        }
        out.writeByte(1);
        out.writeInt(newBytes.length - pos);
        out.write(newBytes, pos, newBytes.length - pos);
        oldZip.close();
        newZip.close();
        File file = new File(newApk.getParent(), "app.patch");
        try (DataOutputStream gz = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            gz.writeInt(count + 1);
            gz.write(body.toByteArray());
        }
        return file;
    }

    private static DownloadTask patchTask(File oldApk, File patch, String md5) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        installed.versionName = "1.0";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = PKG;
        installed.applicationInfo.sourceDir = oldApk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        DownloadTask task = new DownloadTask();
        task.taskKey = PKG;
        task.packageName = PKG;
        task.versionCode = 2;
        task.downloadType = SimpleDownloadInfo.DownloadType.APK_PATCH;
        task.filePath = patch.getPath();
        task.apkMd5 = md5;
        DownloadProxy.getInstance().addTask(task);
        DownloadProxy.getInstance().startPatch(task, "1.0", false);
        return task;
    }

    private static String md5(File file) throws Exception {
        return HashUtils.getMd5(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void patchOnInstalledApkGivesTheNewApk() throws Exception {
        File oldApk = zip("old.apk", "classes.dex", "old code", "res/a.txt", "same resource same resource", "META-INF/A", "v1");
        File newApk = zip("new.apk", "classes.dex", "new code!", "res/a.txt", "same resource same resource", "assets/n.txt", "added");
        File patch = patch(oldApk, newApk);
        DownloadTask task = patchTask(oldApk, patch, md5(newApk));

        assertEquals(md5(newApk), md5(new File(task.getFilePath())));
        assertFalse(patch.exists());
    }

    @Test
    public void failedPatchCleansUpAndCountsARetry() throws Exception {
        File oldApk = zip("old.apk", "classes.dex", "old code");
        File patch = new File(oldApk.getParent(), "bad.patch");
        Files.write(patch.toPath(), "not a patch".getBytes("UTF-8"));
        DownloadTask task = patchTask(oldApk, patch, null);

        assertFalse(patch.exists());
        assertFalse(new File(StorageUtils.getDownloadDir(), PKG + "_2.apk").exists());
        assertEquals(1, task.failCount);
    }
}

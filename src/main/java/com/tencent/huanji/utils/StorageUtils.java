package com.tencent.huanji.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.tencent.huanji.AstApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One folder per purpose under the app's external files dir (its files dir when there is no
 * external storage). Names that callers use for the same folder return the same path.
 */
public class StorageUtils {

    public static final String tempDir = getTempDir();

    // ---- folders

    public static String getStorageRootPath() {
        File dir = AstApp.getInstance().getExternalFilesDir(null);
        return (dir != null ? dir : AstApp.getInstance().getFilesDir()).getAbsolutePath();
    }

    /** root/sub, created when missing. */
    public static String getStorageDir(String sub) {
        return ensureDir(getStorageRootPath() + File.separator + sub, true);
    }

    public static String getStorageDir() { return getStorageRootPath(); }
    public static String getBaseDir() { return getStorageRootPath(); }
    public static String getExternalRootDir() { return getStorageRootPath() + File.separator; }
    public static String getInternalRootDir() { return AstApp.getInstance().getFilesDir().getAbsolutePath(); }
    /** Where writeFile(name, content, mode) puts its files. */
    public static String getDataDir() { return getInternalRootDir(); }

    // received switch-phone files, by their type folder ("switchphone/sms", ...)
    public static String getMediaDir(String type) { return getStorageDir(type); }
    public static String getRecordDir(String type) { return getStorageDir(type); }
    public static String getLocalDir(String type) { return getRecordDir(type); }
    public static String getBackupDir(String type) { return getStorageDir(type); }
    public static String getTypeDir(String type) { return getBackupDir(type); }
    /** Received files from any other folder. */
    public static String getExternalPath(String dir) { return getStorageDir("receive" + File.separator + dir); }
    public static String getPrimaryReceiveDir() { return getStorageDir("receive"); }
    public static String getSecondaryReceiveDir() { return ensureDir(getInternalRootDir() + File.separator + "receive", true); }

    /** Received apps: the apks and their .obj records. */
    public static String getTempDir() { return getStorageDir("switchphone/apk"); }
    public static String getApkDir() { return getTempDir(); }
    public static String generateTempName() { return getTempDir(); }

    // downloads; video and file sit beside apk, as DownloadStorageUtils expects
    public static String getDefaultDownloadPath() { return getStorageDir("apk"); }
    public static String getDownloadDir() { return getDefaultDownloadPath(); }
    public static String getCurrentStorageDir() { return getDownloadDir(); }
    public static String getOtherDownloadDir() { return ensureDir(getInternalRootDir() + "/huanji/apk", true); }
    public static String getVideoSavePath() { return getStorageDir("video"); }
    public static String getFileSavePath() { return getStorageDir("file"); }
    public static String getSaveDir() { return getStorageDir("patch"); }

    public static String getDumpDir() { return getStorageDir("dump"); }
    public static String getWebViewCacheDir() { return ensureDir(AstApp.getInstance().getCacheDir() + File.separator + "webview", true); }

    public static String ensureDir(String path, boolean create) {
        if (create) {
            new File(path).mkdirs();
        }
        return path;
    }

    public static void ensureFile(String path) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        f.createNewFile();
    }

    // ---- files

    public static boolean readFile(String path, OutputStream out) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean readFromFile(String path, OutputStream out) { return readFile(path, out); }
    public static boolean readFileToStream(String path, OutputStream out) { return readFile(path, out); }

    /** The file's text, or "" when it cannot be read. */
    public static String readFile(String path) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        return readFile(path, out) ? out.toString() : "";
    }

    public static boolean writeFile(byte[] data, String path) {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeToFile(byte[] data, String path) { return writeFile(data, path); }
    public static boolean writeFile(String path, String content) { return writeFile(content.getBytes(), path); }

    /** Writes name into getDataDir() with Context.openFileOutput's mode. */
    public static boolean writeFile(String name, String content, int mode) {
        try (OutputStream out = AstApp.getInstance().openFileOutput(name, mode)) {
            out.write(content.getBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) { return path != null && new File(path).delete(); }
    public static boolean fileExists(String path) { return path != null && new File(path).exists(); }
    public static long getFileSize(String path) { return path == null ? 0 : new File(path).length(); }
    public static long getLastModified(String path) { return new File(path).lastModified(); }

    public static void rename(String from, String to) throws IOException {
        if (!new File(from).renameTo(new File(to))) {
            throw new IOException("rename failed: " + from + " -> " + to);
        }
    }

    /** "mp4" for "a.mp4"; null when the name has no extension. */
    public static String getFileExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? null : name.substring(dot + 1);
    }

    /** Full paths of the files directly in dir whose extension is one of exts. */
    public static List<String> getFilesWithExtensions(String dir, List<String> exts) {
        List<String> result = new ArrayList<String>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && exts.contains(getFileExtension(f.getName()))) {
                    result.add(f.getAbsolutePath());
                }
            }
        }
        return result;
    }

    /** Saves the bitmap as PNG under the "image" folder (a name is made when null); null on failure. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        String path = getStorageDir("image") + File.separator + (name != null ? name : System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? path : null;
        } catch (IOException e) {
            return null;
        }
    }

    // ---- state

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isStorageWritable() { return isExternalStorageAvailable(); }

    public static long getFreeSpaceMb() { return new File(getStorageRootPath()).getUsableSpace() / (1024 * 1024); }

    /** Logs download failures that come from storage: -12 and -40 (no space). */
    public static void reportStorageError(int errorCode) {
        if (errorCode == -12 || errorCode == -40) {
            Log.w("StorageUtils", "storage error " + errorCode + ", free " + getFreeSpaceMb() + " MB");
        }
    }
}

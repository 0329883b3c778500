/*
 * Resolves and creates the SDK's working directories and wraps simple file deletion and renaming.
 * getLogDir goes through getSubDir to getBaseDir. getBaseDir prefers a tencent/tassistant folder
 * on writable external storage. Otherwise it falls back to a tassistant folder in the app's
 * internal files directory, using the Context from ContextHolder. Each step creates missing
 * directories along the way.
 */
package com.tencent.yybsdk.apkpatch.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.yybsdk.apkpatch.ContextHolder;

import java.io.File;

public class StorageUtils {
    public static String getLogDir() {
        return getSubDir("/log");
    }

    /**
     * Silently ignores missing paths and directories, and does not report whether the delete
     * succeeded.
     */
    public static void deleteFile(String originalFile) {
        File file = new File(originalFile);

        if (!file.exists() || file.isDirectory()) {
            return;
        }

        file.delete();
    }

    /**
     * Returns false if either name is empty or if renameTo fails, for example across filesystems.
     */
    public static boolean renameFile(String sourceFileName, String destinationFileName) {
        boolean rename = false;
        if (!TextUtils.isEmpty(sourceFileName) && !TextUtils.isEmpty(destinationFileName)) {
            File oldFile = new File(sourceFileName);
            File newPath = new File(destinationFileName);
            rename = oldFile.renameTo(newPath);
        }
        return rename;
    }

    /**
     * Returns "" if the external path lookup throws, and null when no Context is held or the
     * internal lookup throws; otherwise it creates the directory and returns its absolute path.
     */
    private static String getBaseDir() {
        String baseDir = null;
        if (isExternalStorageWritable()) {
            try {
                baseDir = Environment.getExternalStorageDirectory().getPath();
                baseDir += "/tencent/tassistant";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            try {
                Context context = ContextHolder.getInstance().getContext();
                if (context == null) {
                    return baseDir;
                }

                baseDir = context.getFilesDir().getAbsolutePath() + "/tassistant";

            } catch (Exception e) {
                return baseDir;
            }
        }

        File baseDirFile = new File(baseDir);
        if (!baseDirFile.exists()) {
            baseDirFile.mkdirs();
        }
        baseDir = baseDirFile.getAbsolutePath();
        return baseDir;
    }

    /**
     * The sub-name is appended as-is, so it must start with a separator, as "/log" does.
     */
    private static String getSubDir(String subDirName) {
        String baseDir = getBaseDir();
        if (!TextUtils.isEmpty(subDirName)) {
            baseDir += subDirName;
        }

        return ensureDirectory(baseDir);
    }

    private static String ensureDirectory(String path) {
        File directory = new File(path);
        // Also calls mkdirs when a plain file occupies the path; the path is returned whether or
        // not creation succeeded.
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }

        return directory.getAbsolutePath();
    }

    private static boolean isExternalStorageWritable() {
        try {
            String state = Environment.getExternalStorageState();
            // Requires both a mounted volume and a writable root; if either check fails, or
            // anything throws, storage falls back to internal files.
            if (Environment.MEDIA_MOUNTED.equals(state)
                    && Environment.getExternalStorageDirectory().canWrite()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

}

/*
 * Picks the directory downloads go to and keeps the list of candidate download directories and the
 * set of storage roots. refreshPaths builds fresh collections and only then swaps them into the
 * volatile fields, so readers see either the old or the new values. It runs on the temporary
 * thread pool at class load and whenever refreshPathsAsync is called. The choice prefers a
 * writable primary external directory with over 100 * 1024 * 1024 bytes free, then the candidate
 * with the most free space, and falls back to StorageUtils' default path.
 */
package com.tencent.huanji.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.manager.NetworkManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadStorageUtils {

    // 手机储存路径
    public static volatile String downloadPath = StorageUtils.getDefaultDownloadPath();
    public static volatile List<String> downloadPaths = new ArrayList<String>(1);
    public static volatile String videoPath;
    public static volatile String filePath;

    public static volatile Set<String> downloadPathSet = new HashSet<String>(0);

    static {
        // Until the first refresh finishes, readers see only the default path.
        downloadPaths.add(downloadPath);
        refreshPathsAsync();
        NetworkManager.getInstance().addEventListener(new StorageChangeListener());
    }

    public static void refreshPathsAsync() {
        TemporaryThreadManager.get().start(new RefreshPathsTask());
    }

    /**
     * Being synchronized keeps two refreshes from interleaving their writes to the shared fields.
     * Both the apk and BaoDownload directories under external storage are listed, whether writable
     * or not.
     */
    public static synchronized void refreshPaths() {
        String mBigSpacePath = null;

        List<String> downloadPathsTmp = new ArrayList<String>(4);
        Set<String> downloadPathSetTmp = new HashSet<String>(4);
        try {
            boolean mExternalExisted = StorageUtils.isExternalStorageAvailable();
            long mExternalAvailSize = 0;

            String mExternalPath = null;
            String mExternalSpacePath = null;
            if (mExternalExisted) {
                File mExternalFile = Environment.getExternalStorageDirectory();
                mExternalPath = mExternalFile.getPath();
                downloadPathSetTmp.add(mExternalPath);
                mExternalSpacePath = mExternalPath + "/tencent/huanji/apk";
                mExternalAvailSize = ApkUtils.getAvailableExternalSize();
                downloadPathsTmp.add(mExternalSpacePath);
                // Falls back to BaoDownload only if the apk directory cannot be written and
                // external storage reports free space; otherwise mExternalSpacePath ends as null.
                if (!isDirWritable(mExternalSpacePath)) {
                    mExternalSpacePath = null;
                    if (mExternalAvailSize > 0) {
                        mExternalSpacePath = mExternalPath + "/BaoDownload";
                        if (!isDirWritable(mExternalSpacePath)) {
                            mExternalSpacePath = null;
                        }
                    }
                }
                downloadPathsTmp.add(mExternalPath + "/BaoDownload");
                if (null != mExternalSpacePath && mExternalAvailSize > 100 * 1024 * 1024) {
                    mBigSpacePath = mExternalSpacePath;
                }
            }

            // 查询，如果有比已有扩展卡路径更大的，使用那个
            Pair<String, Long> bestPath = findBestPath(mExternalPath, downloadPathsTmp,
                    downloadPathSetTmp);
            if (null == mBigSpacePath && null != bestPath.first) { // 没有100MB以上的外卡
                // With no big external choice, the best other location wins if it has at least as
                // much free space or the external one is unusable. For example, external storage
                // with 80 MB and an SD card with 2 GB picks the SD card.
                if (null == mExternalSpacePath || bestPath.second >= mExternalAvailSize) {
                    mBigSpacePath = bestPath.first;
                } else {
                    mBigSpacePath = mExternalSpacePath;
                }
            }

        } catch (Exception e) {
            // On an exception the collections keep what was gathered so far, and the path falls
            // back to the default below unless one was already chosen.
            e.printStackTrace();
        }

        if (null == mBigSpacePath) {
            mBigSpacePath = StorageUtils.getDefaultDownloadPath();
        }

        // The set and list are published before downloadPath. videoPath and filePath are then
        // derived from the new downloadPath, so they must come last.
        downloadPathSet = downloadPathSetTmp;
        downloadPaths = downloadPathsTmp;
        downloadPath = mBigSpacePath;
        videoPath = getVideoPath();
        filePath = getFilePath();
    }

    /**
     * Adds every mounted volume to the root set and, except the primary external one, adds its
     * BaoDownload directory to the list; among writable ones the volume with the most free space
     * wins. The internal files directory wins only if the best volume has under 100 MB, internal
     * has more free space and it is writable. Returns (null, 0) when nothing qualifies.
     */
    public static Pair<String, Long> findBestPath(String externalDefaultPath,
                                                   List<String> downloadPathsTmp, Set<String> downloadPathSetTmp) {
        String bestPath = null;
        long bestSpace = 0;
        List<String> extVolumes  = StorageVolumeUtils.getVolumePaths();
        if (extVolumes != null && extVolumes.size() > 0) {
            for (String mount : extVolumes) {
                downloadPathSetTmp.add(mount);
                if (!mount.equals(externalDefaultPath)) {
                    String baoDownload = mount + "/BaoDownload";
                    downloadPathsTmp.add(baoDownload);
                    if (isDirWritable(baoDownload)) {
                        long availSize = getAvailableSpace(mount);
                        if (availSize > bestSpace) {
                            bestSpace = availSize;
                            bestPath = baoDownload;
                        }
                    }
                }
            }
        }
        
        long mInnerAvailSize = 0;
        String mInnerSpacePath = AstApp.getInstance().getFilesDir()
                .getAbsolutePath() + "/huanji/apk";
        if (!TextUtils.isEmpty(mInnerSpacePath)) {
            downloadPathSetTmp.add(Environment.getDataDirectory().getPath());
            mInnerAvailSize = DeviceUtils2.getDataFreeSpace();
            downloadPathsTmp.add(mInnerSpacePath);
            if (bestSpace < 100 * 1024 * 1024 && mInnerAvailSize > bestSpace && isDirWritable(mInnerSpacePath)) {
                bestSpace = mInnerAvailSize;
                bestPath = mInnerSpacePath;
            }
        }
        
        return Pair.create(bestPath, bestSpace);
    }

    /**
     * 获取默认下载的目录
     * 
     * @return 下载目录
     */
    public static String getDownloadPath() {
        return downloadPath;
    }

    public static long getAvailableSpace(String path) {
        File file = new File(path);
        StatFs statFs = new StatFs(file.getPath());
        // 获取block的SIZE
        long blocSize = statFs.getBlockSize();
        // 获取BLOCK数据
        long availaBlock = statFs.getAvailableBlocks();
        // 可用空间大小
        availaBlock = availaBlock - 4;
        // Four blocks are held back and the result is clamped at 0, so 1000 available blocks of
        // 4096 bytes give 996 * 4096 = 4079616.
        long mAvailSpace = availaBlock * blocSize;
        if (mAvailSpace < 0) {
            mAvailSpace = 0;
        }
        return mAvailSpace;
    }

    /**
     * A path ending in /apk becomes its parent plus /video, e.g. .../tencent/huanji/apk gives
     * .../tencent/huanji/video, while .../BaoDownload gives .../BaoDownload/video. The directory
     * is created if missing, and null is returned if it cannot be written.
     */
    public static String getVideoPath() {
        String mPath = DownloadStorageUtils.getDownloadPath();
        if (mPath.endsWith("/apk")) {
            int pos = mPath.lastIndexOf("/apk");
            mPath = mPath.substring(0, pos);
        }
        mPath += "/video";
        if (isDirWritable(mPath)) {
            return mPath;
        } else {
            return null;
        }
    }

    /**
     * Same derivation as getVideoPath, with /file in place of /video.
     */
    public static String getFilePath() {
        String mPath = DownloadStorageUtils.getDownloadPath();
        if (mPath.endsWith("/apk")) {
            int pos = mPath.lastIndexOf("/apk");
            mPath = mPath.substring(0, pos);
        }
        mPath += "/file";
        if (isDirWritable(mPath)) {
            return mPath;
        } else {
            return null;
        }
    }

    // probes write access by writing a small marker file into the directory
    public static boolean isDirWritable(final String dirPath) {
        boolean result = false;
        RandomAccessFile raFile = null;
        try {
            // The result of mkdirs is ignored; a directory that could not be made shows up as an
            // IOException when the file is opened, which gives false.
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The .bao file stays in place with length 10 and its first five bytes zeroed; only
            // IOException is caught.
            raFile = new RandomAccessFile(dirPath + File.separator + ".bao", "rw");
            raFile.setLength(10);
            raFile.seek(0);
            raFile.write(new byte[] {
                    0, 0, 0, 0, 0
            });
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != raFile) {
                try {
                    raFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}

/*
 * Static helpers that read APK archives and installed packages, mostly through PackageManager,
 * plus hidden AssetManager methods reached by reflection. Archive parsing goes through
 * getPackageArchiveInfo2, which the validity check, the LocalApkInfo builders and the archive
 * gray-code reader all use. Installed-package answers come either straight from PackageManager or
 * from ApkManager's installed-app records, and the two can differ. Backup-directory checks combine
 * manifest package names read from apk files with JCE records decoded from .obj files.
 * getApkFileInfo fills the ApkCacheManager on a miss through cacheApkFileInfo, whose key must
 * match the one callers pass.
 */
package com.tencent.huanji.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.manager.ApkCacheManager;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.ApkInfo;
import com.tencent.huanji.protocol.jce.FileHeaderInfo;
import com.tencent.huanji.protocol.jce.PicInfo;
import com.tencent.huanji.protocol.jce.RatingInfo;
import com.tencent.huanji.protocol.jce.UserAppInfo;
import com.tencent.yybsdk.apkpatch.utils.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApkUtils {
    /**
     * Returns false for a null or empty name without touching the file system; otherwise only
     * existence is checked, so a directory also counts.
     */
    public static boolean fileExists(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return new File(fileName).exists();
    }

    /**
     * The suffix test is case-sensitive, so "a.APK" fails here although the directory filters
     * accept it. The archive is then opened with a fresh AssetManager through reflection. Any
     * reflection or invocation failure gives false.
     */
    public static boolean isValidApkFile(String strFile) {
        if (TextUtils.isEmpty(strFile)) {
            return false;
        }
        if (!strFile.endsWith(".apk")) {
            return false;
        }
        try {
            int version;
            Class<?> classVersion = Build.VERSION.class;
            Object objVersion = classVersion.newInstance();
            // If RESOURCES_SDK_INT is absent, getDeclaredField throws, and the outer catch returns
            // false.
            Field field = objVersion.getClass().getDeclaredField("RESOURCES_SDK_INT");
            if (field != null) {
                field.setAccessible(true);
                version = field.getInt(objVersion);
            } else {
                version = 0;
            }
            Class<AssetManager> class1 = AssetManager.class;
            // A new AssetManager has no paths added, so the addAssetPath result below reflects
            // only strFile.
            AssetManager obj = class1.newInstance();
            // The hidden setConfiguration signature gained a parameter in API 26.
            // Later APIs changed it again (API 35 has 19 parameters): a missing overload leaves the
            // configuration as it is and the check goes on.
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    Class<AssetManager> class2 = AssetManager.class;
                    // Every configuration value is zero or null except the last argument, which
                    // carries the SDK level read above.
                    class2.getDeclaredMethod("setConfiguration", new Class[]{Integer.TYPE, Integer.TYPE, String.class,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).invoke(obj, new Object[]{0, 0, null,
                            0, 0, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, 0, version});
                } else {
                    Class<AssetManager> class3 = AssetManager.class;
                    class3.getDeclaredMethod("setConfiguration", new Class[]{Integer.TYPE, Integer.TYPE, String.class,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).invoke(obj, new Object[]{0, 0, null,
                            0, 0, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, version});
                }
            } catch (NoSuchMethodException e) {
                // no such overload on this API level
            }
            Class<AssetManager> class4 = AssetManager.class;
            // addAssetPath returns a cookie, and zero means the path was not added, so only a
            // nonzero cookie counts as a readable archive.
            if (((Integer) class4.getDeclaredMethod("addAssetPath", new Class[]{String.class}).invoke(obj, new Object[]{strFile})).intValue() != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns (true, cause) when the apk needs repair and (false, "") when it parses with an
     * applicationInfo. Example: an existing "b.APK" passes fileExists but fails isValidApkFile's
     * case-sensitive suffix test, so the result is (true, "file is not apk").
     */
    public static Pair<Boolean, String> checkApkValidity(Context context, String apkPath) {
        boolean repairApk = false;
        String internalCause = "";
        try {
            // The same tests are repeated inside in the same order, so the cause names the first
            // one that failed: null context, empty path, missing file, then non-apk.
            if (context == null || TextUtils.isEmpty(apkPath) || !fileExists(apkPath) || !isValidApkFile(apkPath)) {
                if (context == null) {
                    internalCause = "context == null";
                } else if (TextUtils.isEmpty(apkPath)) {
                    internalCause = "apkPath is empty";
                } else if (!fileExists(apkPath)) {
                    internalCause = "apk file not exist";
                } else if (!isValidApkFile(apkPath)) {
                    internalCause = "file is not apk";
                }
                repairApk = true;
            } else {
                PackageManager pm = context.getPackageManager();
                // With a null PackageManager nothing is flagged, and the result stays (false, "").
                if (pm != null) {
                    PackageInfo packageInfo = getPackageArchiveInfo2(pm, apkPath, 0);
                    if (packageInfo == null || packageInfo.applicationInfo == null) {
                        repairApk = true;
                    }
                    if (repairApk) {
                        if (packageInfo == null) {
                            internalCause = "PackageInfo is null";
                        } else {
                            internalCause = "PackageInfo.applicationInfo is null";
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        // A Throwable thrown midway is swallowed, so the pair reflects only the steps that
        // finished before it.
        return Pair.create(Boolean.valueOf(repairApk), internalCause);
    }

    /**
     * Opens the archive's binary AndroidManifest.xml with a fresh AssetManager. It returns the raw
     * string of the first minSdkVersion attribute seen on any start tag, or "" when there is none,
     * on any error, or when no parser is opened.
     */
    public static String getMinSdkVersion(String strPath) {
        String sdkVer = "";
        XmlResourceParser xmlPullParser = null;
        try {
            Class<AssetManager> assetMagCls = AssetManager.class;
            AssetManager assetMag = assetMagCls.newInstance();
            Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", new Class[]{String.class});
            assetMag_addAssetPathMtd.setAccessible(true);
            assetMag_addAssetPathMtd.invoke(assetMag, new Object[]{strPath});
            xmlPullParser = assetMag.openXmlResourceParser("AndroidManifest.xml");
            if (xmlPullParser != null) {
                int nEventType = xmlPullParser.getEventType();
                boolean getMiniSdk = false;
                // Event 1 is END_DOCUMENT, so the loop walks the whole manifest unless the
                // attribute is found. Event 2 is START_TAG, the only event whose attributes are
                // scanned.
                while (nEventType != 1) {
                    switch (nEventType) {
                        case 0:
                            break;
                        case 2:
                            int i = 0;
                            while (i < xmlPullParser.getAttributeCount()) {
                                // Names are compared without a namespace, so a minSdkVersion
                                // attribute on any element matches.
                                if (xmlPullParser.getAttributeName(i).equals("minSdkVersion")) {
                                    getMiniSdk = true;
                                    sdkVer = xmlPullParser.getAttributeValue(i);
                                    break;
                                }
                                i++;
                            }
                            break;
                    }
                    // Stops at the first match, so the same attribute on a later element is never
                    // read.
                    if (getMiniSdk) {
                        break;
                    }
                    nEventType = xmlPullParser.nextToken();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The parser is closed on every path, including after an exception.
            if (xmlPullParser != null) {
                xmlPullParser.close();
            }
        }
        return sdkVer;
    }

    /**
     * Collects the package of each recent task's base intent component, in the order the system
     * returns them. Duplicates are kept, tasks without a component are skipped, and context must
     * not be null.
     */
    public static List<String> getRecentTaskPackages(Context context) {
        List<ActivityManager.RecentTaskInfo> recentTasks = ((ActivityManager) context.getSystemService("activity"))
                .getRecentTasks(Integer.MAX_VALUE, 0);
        List<String> packageNames = new ArrayList<>();
        if (recentTasks != null) {
            for (ActivityManager.RecentTaskInfo taskInfo : recentTasks) {
                if (taskInfo.baseIntent != null && taskInfo.baseIntent.getComponent() != null) {
                    packageNames.add(taskInfo.baseIntent.getComponent().getPackageName());
                }
            }
        }
        return packageNames;
    }

    /**
     * Asks PackageManager directly, so an unknown package gives false. A versionCode equal to
     * minVer passes. Example: installed code 5 with minVer 5 gives true, and with minVer 6 gives
     * false.
     */
    public static boolean isPackageVersionAtLeast(String pkgName, int minVer) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageInfo pkgInfo = getPackageInfo(pkgName, 0);
        if (pkgInfo == null || pkgInfo.versionCode < minVer) {
            return false;
        }
        return true;
    }

    /**
     * Uses ApkManager's installed-app record rather than PackageManager. With minVer -1, as the
     * directory checks below use, any recorded package with a version code of -1 or more passes.
     */
    public static boolean isInstalledVersionAtLeast(String pkgName, int minVer) {
        if (!TextUtils.isEmpty(pkgName)) {
            LocalApkInfo localApkInfo = ApkManager.getInstance().getInstalledApkInfo(pkgName);
            if (localApkInfo != null && localApkInfo.mVersionCode >= minVer) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the version code and the gray code must match exactly; a missing record gives false.
     */
    public static boolean isInstalledVersionMatch(String pkgName, int versionCode, int grayVersionCode) {
        if (!TextUtils.isEmpty(pkgName)) {
            LocalApkInfo localApkInfo = ApkManager.getInstance().getInstalledApkInfo(pkgName);
            if (localApkInfo != null && localApkInfo.mVersionCode == versionCode &&
                    localApkInfo.mGrayVersionCode == grayVersionCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the application-wide package manager. NameNotFoundException and RuntimeException both
     * become null, so callers must read null as not installed or unreadable.
     */
    public static PackageInfo getPackageInfo(String packageName, int flag) {
        PackageInfo packageInfo = null;
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = AstApp.getInstance().getPackageManager();
            if (pm != null) {
                try {
                    packageInfo = pm.getPackageInfo(packageName, flag);
                } catch (PackageManager.NameNotFoundException ignored) {
                } catch (RuntimeException ignored) {
                }
            }
        }
        return packageInfo;
    }

    /**
     * Both names are generated once at class load by StorageUtils and shared by all callers.
     */
    final public static String tempDir = StorageUtils.generateTempName();
    final public static String cacheDir = StorageUtils.generateTempName();

    /**
     * A null PackageManager falls back to the application's own. Any Throwable from parsing is
     * logged and turned into null, so null covers an empty path, an unparsable file and a parser
     * failure alike.
     */
    public static PackageInfo getPackageArchiveInfo2(PackageManager packageManager, String archiveFilePath, int flags) {
        if (TextUtils.isEmpty(archiveFilePath)) {
            return null;
        }
        PackageInfo packageInfo = null;
        if (packageManager == null) {
            packageManager = AstApp.getInstance().getBaseContext().getPackageManager();
        }
        try {
            packageInfo = packageManager.getPackageArchiveInfo(archiveFilePath, flags);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Builds a LocalApkInfo from the archive's package name and versions plus the file's size,
     * modification time and manifest digest. Returns null for an empty path or an unparsable
     * archive. It sets no icon, label or gray code.
     */
    public static LocalApkInfo getArchiveApkInfo(String strPath) {
        LocalApkInfo localApkInfo = null;
        if (!TextUtils.isEmpty(strPath)) {
            Context context = AstApp.getInstance().getBaseContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = getPackageArchiveInfo2(pm, strPath, 0);
            if (Global.isDebug()) {
                debugHook();
            }
            if (packageInfo != null) {
                localApkInfo = new LocalApkInfo();
                localApkInfo.mLocalFilePath = strPath;
                localApkInfo.mPackageName = packageInfo.packageName;
                localApkInfo.mVersionName = packageInfo.versionName;
                localApkInfo.mVersionCode = packageInfo.versionCode;
                // mLastModified feeds the cache key built in cacheApkFileInfo, so a rewritten file
                // gets a new key.
                final File file = new File(strPath);
                localApkInfo.occupySize = file.length();
                localApkInfo.mLastModified = file.lastModified();
                localApkInfo.manifestMd5 = ManifestMd5Utils.computeMd5(localApkInfo.mLocalFilePath);
            }
        }
        return localApkInfo;
    }

    // Intentionally empty.
    public static void debugHook() {
    }

    /**
     * 1 is ApplicationInfo.FLAG_SYSTEM and 128 is FLAG_UPDATED_SYSTEM_APP, so only system apps
     * that have not been updated count. Example: flags 129 gives false, and flags 1 gives true.
     */
    public static boolean isSystemApp(int pkgFlags) {
        return ((pkgFlags & 1) != 0) && ((pkgFlags & 128) == 0);
    }

    /**
     * Any Exception becomes an empty list, so an empty result may also mean the query failed.
     */
    public static List<PackageInfo> getInstalledPackages(Context mContext) {
        List<PackageInfo> packageInfoList;
        PackageManager manager = mContext.getPackageManager();
        try {
            packageInfoList = manager.getInstalledPackages(0);
        } catch (Exception e) {
            packageInfoList = new ArrayList<>();
        }
        return packageInfoList;
    }

    /**
     * Reads the integer meta-data under the gray-code key of an installed package. Missing
     * meta-data or a missing key gives 0, the Bundle.getInt default. An unknown package is logged
     * and gives 0, and pm must not be null.
     */
    public static int getGrayCode(PackageManager pm, String pkgName) {
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return 0;
            }
            return (appInfo.metaData != null ? appInfo.metaData.getInt("com.tencent.android.qqdownloader.GRAY_CODE") : 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the same key as getGrayCode, but from an uninstalled archive parsed with
     * GET_META_DATA. An empty path, an unparsable file or absent meta-data gives 0.
     */
    public static int getGrayCodeFromArchive(PackageManager pm, String strPath) {
        int temp = 0;
        if (!TextUtils.isEmpty(strPath)) {
            PackageInfo archiveInfo = getPackageArchiveInfo2(pm, strPath, PackageManager.GET_META_DATA);
            if (archiveInfo != null) {
                try {
                    ApplicationInfo appInfo = archiveInfo.applicationInfo;
                    if (appInfo != null) {
                        temp = appInfo.metaData != null ? appInfo.metaData.getInt("com.tencent.android.qqdownloader.GRAY_CODE") : 0;
                    }
                } catch (Exception e) {
                }
            }
        }
        return temp;
    }

    public static boolean isArchiveParsable(String archiveFilePath) {
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES, so activities are parsed too. A null result
            // or any exception gives false.
            if (AstApp.getInstance().getPackageManager().getPackageArchiveInfo(archiveFilePath, 1) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a full LocalApkInfo for an installed package straight from PackageManager, with its
     * signature digest, gray code, label and install location. Returns null if the package cannot
     * be read.
     */
    public static LocalApkInfo getInstalledApkInfo2(String packageName) {
        LocalApkInfo localApkInfo;
        PackageInfo packageInfo;
        PackageManager packageManager = AstApp.getInstance().getBaseContext().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            localApkInfo = null;
        } else {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            localApkInfo = new LocalApkInfo();
            localApkInfo.mPackageName = packageInfo.packageName;
            localApkInfo.mVersionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
            localApkInfo.mVersionCode = packageInfo.versionCode;
            // sourceDir is the installed base apk, used below for the size, the date and the
            // manifest digest.
            localApkInfo.mLocalFilePath = appInfo.sourceDir;
            localApkInfo.flags = appInfo.flags;
            localApkInfo.mGrayVersionCode = getGrayCode(packageManager, packageInfo.packageName);
            localApkInfo.mIsEnabled = appInfo.enabled;
            localApkInfo.mInstall = true;
            // getInstallLocation reads flags, so flags must be assigned before this line.
            localApkInfo.mInstalleLocation = (byte) getInstallLocation(localApkInfo);
            localApkInfo.mAppIconRes = appInfo.icon;
            // The label is trimmed, so surrounding spaces are not stored.
            localApkInfo.mAppName = appInfo.loadLabel(packageManager).toString().trim();
            final File file = new File(appInfo.sourceDir);
            long len = file.length();
            // When File.length reports 0, available() on a stream is tried instead. If opening the
            // stream fails, len keeps its earlier value.
            if (len <= 0) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    len = fis.available();
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
            localApkInfo.occupySize = len;
            // The install date is taken from the base apk's modification time.
            localApkInfo.mInstallDate = file.lastModified();
            localApkInfo.mLastLaunchTime = 0;
            // Only the last signature is hashed, through its char string and HashUtils.md5. With
            // no signatures the field is left untouched.
            if (packageInfo.signatures != null && packageInfo.signatures.length >= 1) {
                localApkInfo.signature = HashUtils.md5(packageInfo.signatures[packageInfo.signatures.length - 1].toCharsString());
            }
            localApkInfo.manifestMd5 = ManifestMd5Utils.computeMd5(localApkInfo.mLocalFilePath);
        }
        return localApkInfo;
    }

    /**
     * Returns 1 for internal storage and 2 for external storage. Above API 7, 262144 is
     * ApplicationInfo.FLAG_EXTERNAL_STORAGE (1 << 18). On older levels, a path prefix of external
     * storage decides. Example: flags 262144 gives 2, and flags 0 gives 1.
     */
    public static int getInstallLocation(LocalApkInfo appInfo) {
        boolean installedInternally;
        int api = Build.VERSION.SDK_INT;
        if (api > 7) {
            installedInternally = (appInfo.flags & 262144) == 0;
        } else {
            installedInternally = !appInfo.mLocalFilePath.startsWith(Environment.getExternalStorageDirectory().getPath());
        }
        if (installedInternally) {
            return 1;
        }
        return 2;
    }

    /**
     * Gives free bytes on mounted primary external storage, floored at 0; storage that is not
     * mounted gives 0.
     */
    public static long getAvailableExternalSize() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(new File(path.getPath()).getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Keep a reserve of four blocks.
            long availableSize = (availableBlocks - 4) * blockSize;
            // Example: 10 available blocks of 4096 bytes give (10 - 4) * 4096 = 24576, while 3
            // blocks give a negative product and so 0.
            if (availableSize < 0) {
                return 0;
            }
            return availableSize;
        }
        return 0;
    }

    /**
     * Parses an archive and writes its icon as a PNG beside it, named as the apk plus ".icon".
     * Returns null if the file is missing or an exception escapes, and an empty LocalApkInfo if
     * the archive does not parse.
     */
    public static LocalApkInfo buildLocalApkInfoWithIcon(String strPath) {
        LocalApkInfo localApkInfo = null;
        FileOutputStream fos = null;
        // strPath must be non-null and contain '/', since this runs outside any try. Example:
        // "/sdcard/x/a.apk" gives "/a.apk.icon", later joined to the parent as
        // "/sdcard/x/a.apk.icon".
        String iconName = strPath.substring(strPath.lastIndexOf('/'), strPath.length()) + ".icon";
        File file = new File(strPath);
        if (file != null) {
            try {
                if (file.exists()) {
                    PackageManager pm = AstApp.getInstance().getBaseContext().getPackageManager();
                    PackageInfo packageInfo = getPackageArchiveInfo2(pm, strPath, 0);
                    localApkInfo = new LocalApkInfo();
                    if (packageInfo != null) {
                        ApplicationInfo appInfo = packageInfo.applicationInfo;
                        // Pointing both source paths at the archive lets
                        // getResourcesForApplication, loadIcon and getApplicationLabel read
                        // resources from the uninstalled file.
                        appInfo.sourceDir = strPath;
                        appInfo.publicSourceDir = strPath;

                        Drawable icon = null;
                        try {
                            if (appInfo.icon != 0) {
                                Resources resources = pm.getResourcesForApplication(appInfo);
                                // API 22 and later use getDrawable with a null theme; earlier
                                // levels use the one-argument form.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    icon = resources.getDrawable(appInfo.icon);
                                } else {
                                    icon = resources.getDrawable(appInfo.icon, null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If there is no icon id or the lookup failed, loadIcon supplies one,
                        // which may be the system default icon.
                        if (icon == null) {
                            icon = appInfo.loadIcon(pm);
                        }

                        Bitmap bitmap = null;
                        if (icon != null) {
                            bitmap = BitmapUtils.drawableToBitmap(icon);
                        }
                        String strIconPath = "";
                        try {
                            // strIconPath is set before the file is opened, so mIconLocalPath
                            // holds the path even if writing fails. With no bitmap, the opened
                            // file is left empty.
                            strIconPath = file.getParentFile().getAbsolutePath() + iconName;
                            LogUtil.debug("install failed iconPath = " + strIconPath);
                            StorageUtils.ensureFile(strIconPath);
                            fos = new FileOutputStream(strIconPath);
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            }
                        } catch (Exception e) {
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                        }

                        localApkInfo.mLocalFilePath = strPath;
                        localApkInfo.occupySize = (new File(localApkInfo.mLocalFilePath)).length();
                        localApkInfo.mIconLocalPath = strIconPath;
                        localApkInfo.mPackageName = appInfo.packageName;
                        localApkInfo.mVersionName = packageInfo.versionName;
                        localApkInfo.mVersionCode = packageInfo.versionCode;
                        localApkInfo.mAppIconRes = appInfo.icon;
                        // Installed status comes from ApkManager's record, with a minimum version
                        // of 0.
                        localApkInfo.mInstall = isInstalledVersionAtLeast(localApkInfo.mPackageName, 0);
                        localApkInfo.manifestMd5 = ManifestMd5Utils.computeMd5(localApkInfo.mLocalFilePath);
                        localApkInfo.mLastModified = (new File(strPath)).lastModified();
                        // The gray code is not read for this app's own package, so
                        // mGrayVersionCode keeps its default there.
                        if (!TextUtils.equals(appInfo.packageName, AstApp.getInstance().getPackageName())) {
                            localApkInfo.mGrayVersionCode = getGrayCodeFromArchive(pm, strPath);
                        }
                        CharSequence label = pm.getApplicationLabel(appInfo);
                        // A null label falls back to a fixed string.
                        localApkInfo.mAppName = (label == null ? "未知" : label.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localApkInfo;
    }

    // Returns false if the directory holds a parsable apk whose package is not installed.
    public static boolean areDirApksInstalled(String dirPath) {
        File dir = new File(dirPath);
        // Only names ApkExtFilter accepts are listed. For a path that is not a directory, the
        // isDirectory test skips the loop, and the method returns true.
        String[] apkNames = dir.list(new ApkExtFilter());
        if (dir.isDirectory()) {
            for (String apkName : apkNames) {
                try {
                    String apkPath = dir.getAbsolutePath() + "/" + apkName;
                    String packageName = ApkManifestReader.readApkPackageName(apkPath);
                    // An apk counts against the result only if its manifest yields a package name,
                    // ApkManager has no matching record, and the archive parses. The full parse
                    // runs last, only when the cheaper tests have already failed.
                    if (packageName != null && !isInstalledVersionAtLeast(packageName, -1) && isArchiveParsable(apkPath)) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.debug("======QRS DEBUG======" + e.getMessage());
                }
            }
        }
        return true;
    }

    // Returns false if an app recorded in a .obj file is neither installed nor present as an apk in the directory.
    public static boolean areBackupAppsAvailable(String dirPath) {
        File dir = new File(dirPath);
        ObjFileFilter objFilter = new ObjFileFilter();
        ApkFileFilter apkFilter = new ApkFileFilter();
        // Without any .obj file the method returns true at once and reads no apk.
        String[] objNames = dir.list(objFilter);
        if (objNames != null && objNames.length != 0) {
            String[] apkNames = dir.list(apkFilter);
            List<String> apkPackageNames = new ArrayList<>();
            // Package names of every .apk in the directory are gathered first, so each .obj record
            // is matched against them. An apk whose name read throws is logged and left out.
            for (String apkName : apkNames) {
                String apkPath = dir.getAbsolutePath() + File.separator + apkName;
                try {
                    apkPackageNames.add(ApkManifestReader.readApkPackageName(apkPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dir.isDirectory()) {
                for (String objName : objNames) {
                    ByteArrayOutputStream stream = null;
                    try {
                        stream = new ByteArrayOutputStream();
                        StorageUtils.readFileToStream(dir.getAbsolutePath() + File.separator + objName, stream);
                        // Each .obj file is decoded as a JCE UserAppInfo. A record with an empty
                        // package name never fails the check, and a file that cannot be read or
                        // decoded is logged and skipped.
                        UserAppInfo userAppInfo = (UserAppInfo) JceUtils.bytesToJce(stream.toByteArray(), UserAppInfo.class);
                        if (!TextUtils.isEmpty(userAppInfo.packageName) && !apkPackageNames.contains(userAppInfo.packageName)
                                && !isInstalledVersionAtLeast(userAppInfo.packageName, -1)) {
                            return false;
                        }
                    } catch (Exception e) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Looks the key up in a new ApkCacheManager. On a miss it parses apkPath into the cache and
     * reads the key again. The result stays null if caching was skipped, or if the key differs
     * from the one cacheApkFileInfo builds from the archive's package, path and modification time.
     */
    public static ApkFileInfoV2 getApkFileInfo(String key, String apkPath) {
        ApkCacheManager cacheManager = new ApkCacheManager();
        if (cacheManager.getApkFileInfo(key) == null) {
            cacheApkFileInfo(apkPath);
        }
        return cacheManager.getApkFileInfo(key);
    }

    public static String buildApkFileInfoKey(String packageName, String filePath, long lastModified) {
        // Example: "com.a", "/s/a.apk" and 1000 give "com.a_/s/a.apk_1000_2".
        return packageName + "_" + filePath + "_" + lastModified + "_2";
    }

    /**
     * Stores an ApkFileInfoV2 under the path-and-time key and a minimal ApkInfo under the package
     * name. Nothing is stored if the archive does not parse or has no zip entries. Every exception
     * is swallowed.
     */
    public static void cacheApkFileInfo(String apkPath) {
        try {
            LocalApkInfo localApkInfo = getArchiveApkInfo(apkPath);
            if (localApkInfo != null) {
                List entries = ZipUtils.listEntries(apkPath);
                if (entries != null && entries.size() > 0) {
                    // When cutEocdMd5 is unset, the zip comment is used. If that is also empty,
                    // the method returns without caching, so getApkFileInfo then gives null.
                    if (TextUtils.isEmpty(localApkInfo.cutEocdMd5)) {
                        localApkInfo.cutEocdMd5 = ZipUtils.readZipComment(localApkInfo.mLocalFilePath);
                        if (TextUtils.isEmpty(localApkInfo.cutEocdMd5)) {
                            return;
                        }
                    }
                    LinkedHashMap<String, FileHeaderInfo> fileHeaders = new LinkedHashMap<>();
                    Map<String, String> entryMap = ZipUtils.readAllEntries(localApkInfo.mLocalFilePath);
                    ApkFileInfoV2 apkFileInfo = new ApkFileInfoV2(0L, localApkInfo.cutEocdMd5, localApkInfo.mPackageName,
                            fileHeaders, localApkInfo.mVersionName, localApkInfo.mVersionCode, entryMap);
                    ApkInfo apkInfo = new ApkInfo();
                    apkInfo.apkPath = localApkInfo.mLocalFilePath;
                    apkInfo.picInfo = new PicInfo();
                    apkInfo.snapshots = new ArrayList<>();
                    apkInfo.ratingInfo = new RatingInfo();
                    // The key repeats the package, path and modification time read above, so a
                    // moved or rewritten file misses the cache and is parsed again.
                    String key = buildApkFileInfoKey(localApkInfo.mPackageName, localApkInfo.mLocalFilePath,
                            localApkInfo.mLastModified);
                    ApkCacheManager cacheManager = new ApkCacheManager();
                    cacheManager.saveApkFileInfo(key, apkFileInfo);
                    cacheManager.saveApkInfo(localApkInfo.mPackageName, apkInfo);
                }
            }
        } catch (Exception e) {
        }
    }

}

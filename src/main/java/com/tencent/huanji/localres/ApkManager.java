/*
 * Tracks the apps installed on the device and apk files found in download folders, and tells
 * registered listeners when the installed list is ready. A lazily created singleton registers a
 * package-change broadcast receiver in its constructor and its UI event listeners right after,
 * then hands each package add, remove, replace or state change to a background task. The
 * installed-app map is rebuilt on a worker thread from PackageManager, reusing cached entries
 * whose apk modification time has not moved, while volatile flags let other threads see loading
 * and readiness. Listeners are held through weak references, so registering one does not keep it
 * alive.
 */
package com.tencent.huanji.localres;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.table.AppInfoTable;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.localres.callback.ApkLoaderCallback;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.localres.model.LocalApkLoader;
import com.tencent.huanji.receiver.PackageChangedReceiver;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ApkManager {
    public static final int APK_CHANGED_TYPE_ADD = 1;
    public static final int APK_CHANGED_TYPE_REMOVE = 2;
    public static final int APK_CHANGED_TYPE_REPLACE = 3;
    public static final int APK_CHANGED_TYPE_STATE_CHANGE = 5;
    public static final int APK_CHANGED_TYPE_UPDATE = 4;
    private static ApkManager sInstance = null;
    /**
     * Static and volatile so every thread sees readiness set elsewhere; getLocalApkInfos returns
     * null until it is true.
     */
    public volatile static boolean mLocalApkDataReady = false;
    /**
     * Set before load() is called, so a second init call returns without loading again.
     */
    public volatile static boolean mInithasDone = false;
    public Context mContext;

    public AppInfoTable mAppCache;

    public LocalApkLoader mLocalApkLoader;
    /**
     * Set when a background load of installed apps starts; loadInstalledAppInfos and
     * getLocalApkInfos check it before starting another task.
     */
    volatile boolean mLoading = false;
    /**
     * Once true, loadInstalledAppInfos only notifies listeners and getInstalledApkInfo reads the
     * map instead of asking PackageManager.
     */
    volatile boolean mInstalledAppsLoaded = false;
    private volatile boolean mAppRecommendDataReady = false;
    /**
     * Set by buildInstalledApkMap when any entry was rebuilt or the package count differs from the
     * previous map.
     */
    public boolean mbChanged = false;
    public ArrayList<LocalApkInfo> mLastInstalledApks = new ArrayList();

    /**
     * Keyed by package name. The field itself can be set to null or replaced, so readers copy it
     * to a local before checking it.
     */
    Map<String, LocalApkInfo> mInstalledApks = Collections.synchronizedMap(new HashMap());

    /**
     * Weak references of collected listeners are enqueued here; registerApkCallback drains it to
     * prune mCallbacks.
     */
    private ReferenceQueue<ApkChangeListener> mCallbackQueue = new ReferenceQueue();
    ConcurrentLinkedQueue<WeakReference<ApkChangeListener>> mCallbacks = new ConcurrentLinkedQueue();
    /**
     * Filled by updateAppId, only for entries whose app id is positive.
     */
    public Map<Long, String> id2PkgNameMap = new HashMap();
    public PackageChangedReceiver receiver = new PackageChangedReceiver();
    /**
     * Handed to the loader as its callback in initLocalApkLoader.
     */
    public ApkLoaderCallback localAPkCallback = new ManagerAwareTask(this);

    UIEventListener mUIEventListener = new DownloadEventHandler(this);

    /**
     * Synchronized so only one instance is built; the constructor has already registered the
     * broadcast receiver when registerEvent runs.
     */
    public static synchronized ApkManager getInstance() {
        if (sInstance == null) {
            sInstance = new ApkManager();
            sInstance.registerEvent();
        }
        return sInstance;
    }

    private ApkManager() {
        registerReceiver();
    }

    public void registerEvent() {
        // One listener serves all three event ids; unregisterEvent removes exactly these three.
        AstApp.self().getEventDispatcher().addUIEventListener(1040, mUIEventListener);
        AstApp.self().getEventDispatcher().addUIEventListener(1039, mUIEventListener);
        AstApp.self().getEventDispatcher().addUIEventListener(1006, mUIEventListener);
    }

    public void unregisterEvent() {
        AstApp.self().getEventDispatcher().removeUIEventListener(1040, mUIEventListener);
        AstApp.self().getEventDispatcher().removeUIEventListener(1039, mUIEventListener);
        AstApp.self().getEventDispatcher().removeUIEventListener(1006, mUIEventListener);
    }

    public void registerApkCallback(ApkChangeListener cb) {
        // Null is ignored; duplicates are detected by identity, so registering the same listener
        // twice keeps a single reference.
        boolean flag = true;
        if (cb != null) {
            // drop references whose listeners were already collected
            while (true) {
                WeakReference<ApkChangeListener> ref = (WeakReference) mCallbackQueue.poll();
                if (ref == null) {
                    break;
                }
                mCallbacks.remove(ref);
            }
            Iterator i = this.mCallbacks.iterator();
            while (i.hasNext()) {
                if (((ApkChangeListener) ((WeakReference) i.next()).get()) == cb) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                // Registering with the queue makes the reference get enqueued once its listener is
                // collected.
                mCallbacks.add(new WeakReference(cb, mCallbackQueue));
            }
        }
    }

    public void unRegisterApkCallback(ApkChangeListener cb) {
        if (cb != null) {
            Iterator i = this.mCallbacks.iterator();
            while (i.hasNext()) {
                WeakReference<ApkChangeListener> ref = (WeakReference) i.next();
                ApkChangeListener listener = ref.get();
                // Only the first matching reference is removed; cleared references met on the way
                // are skipped, not pruned.
                if (listener != null && listener == cb) {
                    // Removing from the queue while iterating is allowed because
                    // ConcurrentLinkedQueue iterators are weakly consistent.
                    mCallbacks.remove(ref);
                    return;
                }
            }
        }
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addAction("com.tencent.huanji.PACKAGE_STATE_CHANGE");
        // With a data scheme set, only intents carrying a package: URI match this filter.
        intentFilter.addDataScheme("package");
        AstApp.self().registerReceiver(receiver, intentFilter);
    }

    public void notifiLoadInstalledAppFinished() {
        for (WeakReference<ApkChangeListener> ref : mCallbacks) {
            ApkChangeListener listener = ref.get();
            if (listener != null) {
                // Each listener gets its own copy of the values, so changing that list does not
                // touch the map or other listeners.
                listener.onApkListLoaded(new ArrayList<LocalApkInfo>(mInstalledApks.values()));
            }
        }
    }

    /**
     * Three cases: already loaded notifies listeners on the calling thread; a load in progress
     * returns at once; otherwise the old map is dropped and InstalledAppsCacheTask runs in the
     * background.
     */
    public void loadInstalledAppInfos() {
        if (!mInstalledAppsLoaded) {
            if (!mLoading) {
                mLoading = true;
                if (mInstalledApks != null) {
                    mInstalledApks.clear();
                    // The map stays null until a new one is assigned; getInstalledApkInfo,
                    // updateAppId and getLocalApkInfos check for null first.
                    mInstalledApks = null;
                }
                TemporaryThreadManager.get().start(new InstalledAppsCacheTask(this));
            }
        } else {
            notifiLoadInstalledAppFinished();
        }
    }

    /**
     * Rebuilds the package-name map from the installed package list, using lastAppInfos as a
     * cache; returns null if the list can't be read. Example: 50 cached entries, 51 installed
     * packages, none modified, gives 50 reused entries plus one new one, with mbChanged true.
     */
    final Map<String, LocalApkInfo> buildInstalledApkMap(Map<String, LocalApkInfo> lastAppInfos) {
        this.mbChanged = false;
        if (lastAppInfos == null) {
            lastAppInfos = new HashMap();
        }
        PackageManager pm = AstApp.self().getPackageManager();
        Map<String, LocalApkInfo> ret = new HashMap();
        List<PackageInfo> packageInfos = PackageListHelper.getInstalledPackages(0, AstApp.self());

        if (packageInfos == null) {
            return null;
        }
        for (PackageInfo packageInfo : packageInfos) {
            ApplicationInfo info = packageInfo.applicationInfo;
            LocalApkInfo apkInfo = lastAppInfos.get(packageInfo.packageName);
            File file = new File(info.sourceDir);
            // reuse the cached entry unless the apk file was modified since
            if (apkInfo == null || apkInfo.mInstallDate != file.lastModified()) {
                this.mbChanged = true;
                apkInfo = new LocalApkInfo();
                apkInfo.mPackageName = packageInfo.packageName;
                // A null versionName becomes an empty string so later code can treat it as text.
                apkInfo.mVersionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
                apkInfo.mVersionCode = packageInfo.versionCode;
                apkInfo.mLocalFilePath = info.sourceDir;
                apkInfo.flags = info.flags;
                apkInfo.mUid = info.uid;
                apkInfo.mGrayVersionCode = 0;
                apkInfo.mAppName = info.loadLabel(pm).toString();
                if (apkInfo.mAppName != null) {
                    apkInfo.mAppName = apkInfo.mAppName.trim();
                }
                apkInfo.mIsEnabled = info.enabled;
                apkInfo.mAppIconRes = info.icon;
                // The file's modification time serves as install date and is what the next rebuild
                // compares against.
                apkInfo.mInstallDate = file.lastModified();
                ret.put(apkInfo.mPackageName, apkInfo);
            } else {
                ret.put(apkInfo.mPackageName, apkInfo);
                // Reused entries still take fresh flags and enabled state, since those can change
                // without touching the apk file.
                apkInfo.flags = info.flags;
                apkInfo.mIsEnabled = info.enabled;
            }
        }
        // Catches uninstalls, which rebuild no entry but shrink the map; equal counts with one
        // removed and one added are already flagged by the new entry.
        if (ret.size() != lastAppInfos.size()) {
            this.mbChanged = true;
        }
        return ret;
    }

    /**
     * Keeps apps without the system flag, plus updated system apps whose package does not start
     * with the excluded prefix; the one named package is dropped in both cases. Null input returns
     * null.
     */
    public List<LocalApkInfo> filterUserApps(List<LocalApkInfo> apks) {
        if (apks != null) {
            List<LocalApkInfo> userApps = new ArrayList();
            for (LocalApkInfo info : apks) {
                if (!info.mPackageName.equals("com.tencent.huanji")) {
                    // Bit 1 is ApplicationInfo.FLAG_SYSTEM; a result of 0 means the bit is clear.
                    if ((info.flags & 1) <= 0) {
                        userApps.add(info);
                    } else if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 && !info.mPackageName.startsWith("com.google.android")) {
                        userApps.add(info);
                    }
                }
            }
            return userApps;
        }
        return apks;
    }

    /**
     * Scans every APK download task and returns the ticket of the last one that matches; returns
     * an empty string when none match or the input has no package name.
     */
    public String getDownloadTicket(LocalApkInfo mInstalledApkInfo) {
        if (mInstalledApkInfo == null || TextUtils.isEmpty(mInstalledApkInfo.mPackageName)) {
            return "";
        }
        String ticket = "";
        List<DownloadTask> downloadInfos = DownloadProxy.getInstance().getTasksByType(DownloadType.APK);
        if (downloadInfos != null) {
            for (DownloadTask downloadInfo : downloadInfos) {
                if (isDownloadInfoValid(downloadInfo, mInstalledApkInfo)) {
                    ticket = downloadInfo.downloadTicket;
                }
            }
        }
        return ticket;
    }

    public boolean isDownloadInfoValid(DownloadTask downloadTask, LocalApkInfo localApkInfo) {
        // True only when both are non-null and package name, versionCode and grayVersionCode all
        // match.
        return (downloadTask == null || localApkInfo == null || downloadTask.packageName == null || !downloadTask.packageName.equals(localApkInfo.mPackageName) || downloadTask.versionCode != localApkInfo.mVersionCode || downloadTask.grayVersionCode != localApkInfo.mGrayVersionCode) ? false : true;
    }

    /**
     * Returns null for an empty name, a package that is not installed, or a runtime failure inside
     * the package manager.
     */
    public PackageInfo getInstalledPackageInfo(String packageName, int flags) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageInfo ret = null;
        PackageManager pm = AstApp.self().getPackageManager();
        if (pm != null) {
            try {
                ret = pm.getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
            } catch (RuntimeException e2) {
            }
        }
        return ret;
    }

    public LocalApkInfo getLocalApkInfo(String packageName, int versionCode, int buildVersionCode) {
        return null;
    }

    /**
     * Returns the path of a matching apk, or null. It takes the loader's entry for this version,
     * confirms the file at that path still holds the same package and versionCode, and otherwise
     * searches the download folders by file name.
     */
    public String isApkFileValid(String packageName, int versionCode, int buildVersionCode) {
        String path = null;
        if (!TextUtils.isEmpty(packageName)) {
            LocalApkInfo localNewInfo;
            // The loader is created here under the lock that getLocalApkLoader holds.
            getLocalApkLoader();
            LocalApkInfo info = mLocalApkLoader.getLocalApkInfo(packageName, versionCode, buildVersionCode);
            if (info != null) {
                path = info.mLocalFilePath;
            }
            LocalApkInfo localOldInfo = mLocalApkLoader.getLocalApkInfoByPath(path);
            // When the entry at the path is missing, has no package name, or differs in package or
            // versionCode, the file-name search decides the result.
            if (localOldInfo == null || TextUtils.isEmpty(localOldInfo.mPackageName) || !(localOldInfo.mPackageName.equals(packageName) && localOldInfo.mVersionCode == versionCode)) {
                localNewInfo = getLocalApkInfoByFileName(packageName, versionCode, buildVersionCode);
                if (localNewInfo != null)
                    return localNewInfo.mLocalFilePath;
            } else {
                return localOldInfo.mLocalFilePath;
            }
        }
        return null;
    }

    /**
     * Lists .apk and .APK files in the download dir and, when it differs, the other download dir,
     * then parses each file whose name contains an expected name and returns the first whose
     * package matches.
     */
    public LocalApkInfo getLocalApkInfoByFileName(String packageName, int versionCode, int buildVersionCode) {
        LocalApkInfo info = null;
        if (!TextUtils.isEmpty(packageName)) {
            String otherDownloadDir = StorageUtils.getOtherDownloadDir();
            String downloadDir = StorageUtils.getDownloadDir();
            List<String> list = null;
            try {
                list = StorageUtils.getFilesWithExtensions(downloadDir, Arrays.asList("apk", "APK"));
                // If the first listing throws, list stays null and nothing is searched, so the
                // method returns null.
                if (!downloadDir.equals(otherDownloadDir) && list != null) {
                    List<String> other = StorageUtils.getFilesWithExtensions(otherDownloadDir, Arrays.asList("apk", "APK"));
                    list.addAll(other);
                }
            } catch (Throwable th) {
            }
            if (list != null && list.size() > 0) {
                String expectedName;
                String filename_1;
                String filename_2;
                // Example: package a.b, versionCode 5, build 2 gives a.b_5_2.apk or a.b_5_2_2.apk;
                // build 0 gives a.b_5.apk or a.b_5_2.apk.
                if (buildVersionCode > 0) {
                    expectedName = packageName + "_" + versionCode + "_" + buildVersionCode + ".apk";
                    filename_1 = packageName + "_" + versionCode + "_" + buildVersionCode + "_2.apk";
                } else {
                    expectedName = packageName + "_" + versionCode + ".apk";
                    filename_2 = packageName + "_" + versionCode + "_2.apk";
                    filename_1 = filename_2;
                }
                for (String name : list) {
                    if (!TextUtils.isEmpty(name)) {
                        // Matching lowercases both the file path and the expected names. contains()
                        // also accepts names that have a prefix before the expected name.
                        String lowercaseName = name.toLowerCase();
                        filename_2 = expectedName.toLowerCase();
                        if (lowercaseName.contains(filename_2) || lowercaseName.contains(filename_1.toLowerCase())) {
                            // The name match only narrows candidates; after parsing, only the
                            // package name is compared, not the version.
                            LocalApkInfo localInfo = ApkUtils.getArchiveApkInfo(name);
                            if (localInfo == null) {
                                continue;
                            }
                            if (packageName.equals(localInfo.mPackageName)) {
                                return localInfo;
                            }
                        }
                    }
                }
            }
        }
        return info;
    }

    public LocalApkInfo getLocalApkInfo(long appId) {
        return null;
    }

    public LocalApkInfo getLocalApkInfo(String packageName) {
        return null;
    }

    /**
     * Answers from the cached map once loading has finished; otherwise asks PackageManager and
     * builds a fresh entry, returning null when the package is not installed or the lookup throws.
     * Unlike buildInstalledApkMap, this path does not set mUid.
     */
    public LocalApkInfo getInstalledApkInfo(String packageName) {
        LocalApkInfo apkInfo = null;
        PackageInfo piInfo = null;
        // Copied to a local because loadInstalledAppInfos can set the field to null between the
        // check and the get.
        Map<String, LocalApkInfo> installedApks = this.mInstalledApks;
        // After loading, a package missing from the map returns null without asking
        // PackageManager.
        if (this.mInstalledAppsLoaded && installedApks != null) {
            return installedApks.get(packageName);
        }
        PackageManager pm = AstApp.self().getPackageManager();
        try {
            piInfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (piInfo != null) {
            ApplicationInfo info = piInfo.applicationInfo;
            apkInfo = new LocalApkInfo();
            apkInfo.mPackageName = piInfo.packageName;
            apkInfo.mVersionName = piInfo.versionName == null ? "" : piInfo.versionName;
            apkInfo.mVersionCode = piInfo.versionCode;
            apkInfo.mLocalFilePath = info.sourceDir;
            apkInfo.flags = info.flags;
            apkInfo.mGrayVersionCode = 0;
            apkInfo.mIsEnabled = info.enabled;
            apkInfo.mAppIconRes = info.icon;
            apkInfo.mAppName = info.loadLabel(pm).toString();
            if (apkInfo.mAppName != null) {
                apkInfo.mAppName = apkInfo.mAppName.trim();
            }
            apkInfo.mInstallDate = new File(info.sourceDir).lastModified();
        }
        return apkInfo;
    }

    public boolean hasLocalPack(String pkgName) {
        return false;
    }

    public void onPackageAdded(String packageName, boolean replacing) {
        // Each package event is handled on a temporary thread, so the receiver's caller does not
        // wait for the work.
        TemporaryThreadManager.get().start(new ApkInstalledTask(this, packageName));
    }

    public void onPackageRemoved(String packageName, boolean replacing) {
        TemporaryThreadManager.get().start(new ApkRemovedTask(this, packageName));
    }

    public void onPackageStateChange(String packageName, boolean isEnabled) {
        TemporaryThreadManager.get().start(new ApkEnabledTask(this, packageName, isEnabled));
    }

    public void onPackageReplaced(String packageName, boolean replacing) {
        // A replace is handled by ApkAddedTask, while a plain add goes to ApkInstalledTask.
        TemporaryThreadManager.get().start(new ApkAddedTask(this, packageName));
    }

    /**
     * Starts the loader's load() once per process; getLocalApkLoader creates the loader if it does
     * not exist yet.
     */
    public void init(Context context) {
        if (!mInithasDone) {
            mInithasDone = true;
            this.getLocalApkLoader().load();
        }
    }

    /**
     * Not synchronized itself; getLocalApkLoader calls it while holding the instance lock.
     */
    public void initLocalApkLoader() {
        mLocalApkLoader = new LocalApkLoader();
        mLocalApkLoader.setCallback(this.localAPkCallback);
    }

    public synchronized LocalApkLoader getLocalApkLoader() {
        if (mLocalApkLoader == null)
            initLocalApkLoader();
        return mLocalApkLoader;
    }

    public void setAppRecommendDataReady(boolean ready) {
        this.mAppRecommendDataReady = ready;
    }

    public boolean isAppRecommendDataReady() {
        return this.mAppRecommendDataReady;
    }

    public boolean isLocalApkDataReady() {
        return mLocalApkDataReady;
    }

    /**
     * Sets app ids on cached entries by package name, indexes positive ids by app id, then writes
     * all cached entries through mAppCache. Packages not in the map are skipped; nothing happens
     * when the map is null or empty.
     */
    public void updateAppId(HashMap<String, Long> appIds) {
        Map<String, LocalApkInfo> installedApks = this.mInstalledApks;
        if (installedApks != null && !installedApks.isEmpty()) {
            for (Map.Entry<String, Long> entry : appIds.entrySet()) {
                String pkgName = entry.getKey();
                long appId = entry.getValue().longValue();
                LocalApkInfo info = installedApks.get(pkgName);
                if (info != null) {
                    info.mAppid = appId;
                    if (info.mAppid > 0) {
                        this.id2PkgNameMap.put(Long.valueOf(info.mAppid), info.mPackageName);
                    }
                }
            }
            // All cached entries are passed, not only those whose id was updated.
            this.mAppCache.updateAppIds(new ArrayList(installedApks.values()));
        }
    }

    /**
     * Returns null until mLocalApkDataReady is set. When ready but the map is null or empty and no
     * load is running, it starts InstalledAppsLoadTask and still returns null for this call.
     */
    public List<LocalApkInfo> getLocalApkInfos() {
        // mContext is filled from the application object on the first call.
        if (mContext == null) {
            mContext = AstApp.self();
        }
        List<LocalApkInfo> localApks = null;
        if (mLocalApkDataReady) {
            Map<String, LocalApkInfo> installedApks = mInstalledApks;
            if (installedApks == null || installedApks.size() <= 0) {
                if (!mLoading) {
                    TemporaryThreadManager.get().start(new InstalledAppsLoadTask(this));
                }
            } else {
                localApks = new ArrayList(installedApks.values());
            }
        }
        return localApks;
    }
}

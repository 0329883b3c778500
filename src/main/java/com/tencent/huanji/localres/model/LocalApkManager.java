/*
 * Keeps two caches of APK archives found on storage, keyed by package name, version code and gray
 * version code, and fills them through GetApkInfoService. That bound service is sent directory
 * lists and replies with parsed APKs. startScan bumps scanRequestId, then on a worker thread
 * clears the chosen caches and sends the directories. ServiceMessageHandler receives each APK and
 * the final result on the main looper, drops replies for older ids, and reports to listeners.
 * While unbound, a request is not sent; pendingBind is set instead, and ApkServiceConnection
 * reruns the scan once connected.
 */
package com.tencent.huanji.localres.model;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.BaseCallbackManager;
import com.tencent.huanji.localres.callback.LocalResCallback;
import com.tencent.huanji.localres.loadapkservice.GetApkInfoService;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.DownloadStorageUtils;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.storage.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalApkManager extends BaseCallbackManager<LocalResCallback> {
    public static final String TAG = LocalApkManager.class.getSimpleName();
    public Messenger serviceMessenger = null;
    public boolean serviceBound;
    /**
     * Synchronized because clearDirs empties these maps on a worker thread while
     * ServiceMessageHandler fills them on the main looper; keys come from buildCacheKey.
     */
    public Map<String, LocalApkInfo> internalApks = Collections.synchronizedMap(new HashMap<String, LocalApkInfo>());
    public Map<String, LocalApkInfo> externalApks = Collections.synchronizedMap(new HashMap<String, LocalApkInfo>());
    /**
     * True from startScan until the service's final result arrives; meanwhile further startScan
     * calls do nothing and each received APK is announced.
     */
    public boolean scanning = false;     //是否正则扫描
    public boolean pendingBind = false;    //是否需要绑定服务
    public int scanSource = 0;
    /**
     * Sent as arg1 of every message; scan replies carrying an older id are discarded, so results
     * of a superseded scan never enter the caches.
     */
    public int scanRequestId = 0;                //记录apk本次扫描
    /**
     * Limits automatic rebinds after disconnects to 20; reset by startScan and by sendToService
     * when it has to bind.
     */
    public int reconnectCount = 0;
    public int bindFailCount = 0;
    /**
     * Service replies are handled on the main looper, and the handler holds this manager only
     * weakly.
     */
    public final Messenger replyMessenger = new Messenger(new com.tencent.huanji.localres.model.ServiceMessageHandler(Looper.getMainLooper(), this));
    public ServiceConnection serviceConnection = new com.tencent.huanji.localres.model.ApkServiceConnection(this);

    public LocalApkManager() {
        bindInfoService();
    }

    protected void finalize() throws Throwable {
        super.finalize();
        unbindInfoService();
    }

    /**
     * Returns null when the archive cannot be parsed. Otherwise it fills identity, label, size and
     * install state from the file; from 1 marks an internal download and any other value external.
     */
    public LocalApkInfo parseApkInfo(String filepath, int from) {
        PackageManager manager = AstApp.getInstance().getBaseContext().getPackageManager();
        LocalApkInfo result = null;
        PackageInfo packInfo = ApkUtils.getPackageArchiveInfo2(manager, filepath, 0);
        if (packInfo != null) {
            result = new LocalApkInfo();
            ApplicationInfo appInfo = packInfo.applicationInfo;
            // Pointing both source paths at the archive lets getApplicationLabel load the label
            // from the uninstalled file's resources.
            appInfo.sourceDir = filepath;
            appInfo.publicSourceDir = filepath;

            result.mAppIconRes = appInfo.icon;
            result.mPackageName = appInfo.packageName;
            result.mVersionCode = packInfo.versionCode;
            result.mVersionName = packInfo.versionName;
            result.mIsSelect = false;
            result.mLocalFilePath = filepath;
            if (packInfo.signatures != null && packInfo.signatures.length > 0) {
                result.signature = HashUtils.hash(packInfo.signatures[packInfo.signatures.length - 1].toCharsString());
            }

            // The gray code is not read for this app's own package, so it stays 0 there.
            if (!TextUtils.equals(appInfo.packageName, AstApp.getInstance().getPackageName())) {
                result.mGrayVersionCode = ApkUtils.getGrayCodeFromArchive(manager, filepath);
            }

            CharSequence appName = manager.getApplicationLabel(appInfo);
            result.mAppName = appName == null ? "未知" : appName.toString();

            //结果文件大小
            File resultFile = new File(filepath);
            long apkFileSize = resultFile.length();
            // A reported length of 0 falls back to available() on an opened stream; if opening
            // fails, the size stays 0.
            if (apkFileSize <= 0) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(resultFile);
                    apkFileSize = fis.available();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            //获得最后修改的时间
            result.occupySize = apkFileSize;
            result.mLastModified = resultFile.lastModified();
            this.updateInstallState(result);
            if (from == 1) {
                result.mIsInternalDownload = true;
            } else if (from == 2) {
                result.mIsInternalDownload = false;
            } else {
                result.mIsInternalDownload = false;
            }

        }
        return result;
    }

    /**
     * Returns false only for null info or a failed delete; an empty path or an already missing
     * file counts as success. Caches are untouched.
     */
    public boolean deleteApkFile(LocalApkInfo result) {
        boolean success = true;
        if (result == null) {
            success = false;
        } else if (!TextUtils.isEmpty(result.mLocalFilePath)) {
            File deleteFile = new File(result.mLocalFilePath);
            if (deleteFile.exists()) {
                success = deleteFile.delete();
            }
        }
        return success;
    }

    /**
     * from is a bit mask: 1 searches internalApks and 2 externalApks. With 3, internal is tried
     * first and external only on a miss; an empty package name returns null.
     */
    public LocalApkInfo findApkInfo(String pkgName, int verCode, int verGray, int from) {
        LocalApkInfo result = null;
        if (!TextUtils.isEmpty(pkgName)) {
            String key = buildCacheKey(pkgName, verCode, verGray);
            if ((from & 1) != 0) {
                result = (LocalApkInfo) this.internalApks.get(key);
            }
            if (result == null && (from & 2) != 0) {
                result = (LocalApkInfo) this.externalApks.get(key);
            }
        }

        return result;
    }

    public boolean fileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) ? (new File(filePath)).exists() : false;
    }

    /**
     * Stores into internalApks regardless of mIsInternalDownload, whereas removeFromCache picks
     * the map by that flag.
     */
    public void putCache(LocalApkInfo result) {
        if (result != null) {
            String key = buildCacheKey(result.mPackageName, result.mVersionCode, result.mGrayVersionCode);
            this.internalApks.put(key, result);
        }
    }

    public void removeFromCache(LocalApkInfo result) {
        if (result != null) {
            String key = buildCacheKey(result.mPackageName, result.mVersionCode, result.mGrayVersionCode);
            if (result.mIsInternalDownload) {
                this.internalApks.remove(key);
            } else {
                this.externalApks.remove(key);
            }
        }
    }

    /**
     * With no installed copy, neither flag is set. A file older than the installed copy sets
     * mInstall, and a newer one sets mIsUpdateApk. On equal version codes, if both gray codes are
     * nonzero, a higher file gray means update and otherwise installed; both zero means installed;
     * exactly one zero means update. For example, file 10/gray 0 against installed 10/gray 5 is an
     * update.
     */
    public void updateInstallState(LocalApkInfo apkinfo) {
        LocalApkInfo sysapk = ApkManager.getInstance().getLocalApkInfo(apkinfo.mPackageName);

        if (sysapk == null) {       //查不到已安装的信息, 说明未安装
            apkinfo.mInstall = false;
            apkinfo.mIsUpdateApk = false;
        } else if (apkinfo.mVersionCode < sysapk.mVersionCode) {
            apkinfo.mInstall = true;
            apkinfo.mIsUpdateApk = false;
        } else if (apkinfo.mVersionCode > sysapk.mVersionCode) {
            apkinfo.mInstall = false;
            apkinfo.mIsUpdateApk = true;
        } else if (apkinfo.mGrayVersionCode != 0 && sysapk.mGrayVersionCode != 0) {
            if (apkinfo.mGrayVersionCode > sysapk.mGrayVersionCode) {
                apkinfo.mInstall = false;
                apkinfo.mIsUpdateApk = true;
            } else {
                apkinfo.mInstall = true;
                apkinfo.mIsUpdateApk = false;
            }
        } else if (apkinfo.mGrayVersionCode == 0 && sysapk.mGrayVersionCode == 0) {
            apkinfo.mInstall = true;
            apkinfo.mIsUpdateApk = false;
        } else {
            apkinfo.mInstall = false;
            apkinfo.mIsUpdateApk = true;
        }
    }

    public void startScan(int which) {
        // Ignored while a scan runs. Bumping the id before the worker starts means late replies to
        // earlier scans no longer match.
        if (!scanning) {
            scanning = true;
            reconnectCount = 0;

            scanRequestId++;
            scanSource = which;
            TemporaryThreadManager.get().start(new com.tencent.huanji.localres.model.CacheClearTask(this, which));
        }
    }

    /**
     * Source 1 lists the current storage dir first, then each download path other than it; source
     * 2 lists the StoragePaths dirs; any other value gives an empty list.
     */
    public ArrayList<String> getScanDirs(int source) {
        ArrayList<String> dirs = new ArrayList<>();
        if (source == 1) {
            String current = StorageUtils.getCurrentStorageDir();
            if (!TextUtils.isEmpty(current)) {
                dirs.add(current);
            }

            for (String path : DownloadStorageUtils.downloadPaths) {
                if (!path.equals(current)) {
                    dirs.add(path);
                }
            }
        } else if (source == 2) {
            List<String> result = Arrays.asList(StoragePaths.getDirs(0));
            if (!result.isEmpty()) {
                dirs.addAll(result);
            }
        }
        return dirs;
    }

    public void notifyApkAdded(LocalApkInfo apk) {
        // Each notify method wraps its data in a Caller that broadcastCallback hands to the
        // registered listeners.
        this.broadcastCallback(new com.tencent.huanji.localres.model.ApkAddedCallback(this, apk));
    }

    public void notifyAction(int actionid, String filepath, LocalApkInfo apk) {
        this.broadcastCallback(new com.tencent.huanji.localres.model.ActionCallback2(this, actionid, filepath, apk));
    }

    public void notifyScanResult(int result) {
        this.broadcastCallback(new com.tencent.huanji.localres.model.ScanResultCallback(this, result));
    }

    /**
     * Sent as message 3; ServiceMessageHandler case 4 reads the same actionid and apkpath keys.
     * While unbound the action is not queued, and only the scan is rerun after binding.
     */
    public void sendAction(int actionid, String filepath, boolean bInternal) {
        Bundle data = new Bundle();
        data.putInt("actionid", actionid);
        data.putString("apkpath", filepath);
        data.putBoolean("isinternal", bInternal);
        sendToService(3, data);
    }

    /**
     * Only an exception from bindService counts as a failure. The first posts a RebindTask 500 ms
     * later, the second stops, and a success resets the count.
     */
    public void bindInfoService() {
        try {
            Context context = AstApp.getInstance();
            context.bindService(new Intent(context, GetApkInfoService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            bindFailCount = 0;
        } catch (Exception e) {
            e.printStackTrace();

            bindFailCount++;
            if (bindFailCount < 2) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new com.tencent.huanji.localres.model.RebindTask(this), 500);
            }
        }
    }

    public void unbindInfoService() {
        if (serviceBound) {
            AstApp.getInstance().unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public void sendToService(int what, Bundle data) {
        // Without a bound service nothing is sent; pendingBind makes ApkServiceConnection rerun
        // clearDirs on connect, and reconnectCount restarts at 0.
        if (!serviceBound) {
            pendingBind = true;
            bindInfoService();
            reconnectCount = 0;
        } else {
            // arg1 carries scanRequestId for matching replies, and replyTo routes them to
            // ServiceMessageHandler; a RemoteException loses the message.
            Message msg = Message.obtain(null, what, scanRequestId, 0);
            msg.setData(data);
            msg.replyTo = replyMessenger;
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public String buildCacheKey(String packageName, int versionCode, int grayVersion) {
        // Same concatenation as LocalApkInfo.getLocalApkInfoKey, but an empty package name gives
        // null; e.g. com.example, 3, 0 gives com.example30.
        return TextUtils.isEmpty(packageName) ? null : packageName + versionCode + grayVersion;
    }

    /**
     * Bit 1 clears internalApks and sends its dirs under indirs, and bit 2 does the same for
     * externalApks under exdirs. The maps are emptied before message 2 goes out, so the replies
     * refill them from scratch.
     */
    public void clearDirs(int fromFlag) {
        Bundle data = new Bundle();
        if ((fromFlag & 1) != 0) {
            data.putStringArrayList("indirs", getScanDirs(1));
            if (!this.internalApks.isEmpty()) {
                this.internalApks.clear();
            }
        }

        if ((fromFlag & 2) != 0) {
            data.putStringArrayList("exdirs", getScanDirs(2));
            if (!this.externalApks.isEmpty()) {
                this.externalApks.clear();
            }
        }

        this.sendToService(2, data);
    }
}

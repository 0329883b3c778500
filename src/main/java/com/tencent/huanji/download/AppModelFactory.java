package com.tencent.huanji.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.BaseAppModel;
import com.tencent.huanji.download.model.DownloadStateHolder;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.SimpleAppInfo;

/**
 * Builds app models from server cards and derives an app's state from its download task and the
 * installed packages.
 */
public class AppModelFactory {

    public static SimpleAppModel fromCardItem(CardItem card) {
        SimpleAppModel model = new SimpleAppModel();
        SimpleAppInfo info = card.appInfo;
        if (info == null) {
            return model;
        }
        model.appId = info.id;
        model.appName = info.name;
        model.packageName = info.packageName;
        model.iconUrl = info.iconUrl;
        model.signature = info.signature;
        model.versionCode = info.versionCode;
        model.fileSize = info.fileSize;
        model.downloadSize = info.fileSize;
        model.downloadCount = info.downloadCount;
        model.categoryId = info.categoryId;
        model.minSdkVersion = info.minSdk;
        if (info.apkDownUrls != null && !info.apkDownUrls.isEmpty()
                && info.apkDownUrls.get(0).getUrlList() != null
                && !info.apkDownUrls.get(0).getUrlList().isEmpty()) {
            model.downloadUrl = info.apkDownUrls.get(0).getUrlList().get(0);
            model.apkUrl = model.downloadUrl;
        }
        return model;
    }

    public static AppConst.AppState getAppState(BaseAppModel model) {
        return model instanceof SimpleAppModel ? getAppState((SimpleAppModel) model) : AppConst.AppState.ILLEGAL;
    }

    /**
     * The task's state when the app has one; otherwise INSTALLED, UPDATE (older version
     * installed) or DOWNLOAD.
     */
    public static AppConst.AppState getAppState(SimpleAppModel model) {
        return getDownloadState(model).appState;
    }

    public static DownloadStateHolder getDownloadState(SimpleAppModel model) {
        DownloadStateHolder holder = new DownloadStateHolder();
        holder.packageName = model.packageName;
        holder.downloadInfo = DownloadProxy.getInstance().getAppDownloadTask(model.packageName,
                model.versionCode, model.grayVersionCode);
        if (holder.downloadInfo != null) {
            holder.appState = getAppState(holder.downloadInfo, true, true);
            return holder;
        }
        int installed = installedVersion(model.packageName);
        holder.appState = installed < 0 ? AppConst.AppState.DOWNLOAD
                : installed < model.versionCode ? AppConst.AppState.UPDATE : AppConst.AppState.INSTALLED;
        return holder;
    }

    public static AppConst.AppState getAppState(DownloadTask task) {
        return getAppState(task, true, true);
    }

    /**
     * checkInstalled: an installed package of at least the task's version counts as INSTALLED;
     * checkFile: a finished task whose file is gone counts as DOWNLOAD again.
     */
    public static AppConst.AppState getAppState(DownloadTask task, boolean checkInstalled, boolean checkFile) {
        if (task == null) {
            return AppConst.AppState.DOWNLOAD;
        }
        if (checkInstalled && task.isApk() && installedVersion(task.packageName) >= Math.max(0, task.versionCode)) {
            return AppConst.AppState.INSTALLED;
        }
        switch (task.downloadState) {
            case QUEUING:
                return AppConst.AppState.QUEUING;
            case DOWNLOADING:
            case MERGING:
                return AppConst.AppState.DOWNLOADING;
            case PAUSED:
            case USER_PAUSED:
            case MERGING_PAUSED:
            case WAITTING_FOR_WIFI:
                return AppConst.AppState.PAUSED;
            case FAIL:
                return AppConst.AppState.FAIL;
            case COMPLETE:
            case SUCC:
                return checkFile && !task.isFileExist() ? AppConst.AppState.DOWNLOAD : AppConst.AppState.DOWNLOADED;
            case INSTALLING:
                return AppConst.AppState.INSTALLING;
            case INSTALLED:
                return AppConst.AppState.INSTALLED;
            case ILLEGAL:
                return AppConst.AppState.ILLEGAL;
            default:
                return AppConst.AppState.DOWNLOAD;
        }
    }

    /**
     * Installed version code of the package, or -1 when it is not installed.
     */
    static int installedVersion(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageInfo info = AstApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}

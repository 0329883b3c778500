/*
 * Scans the APK cache directory and adds each APK found, wrapped as a local task, to the adapter's
 * installed or not-installed list. It skips packages already in the download list or in the target
 * list, so the scan never adds a duplicate package. The whole scan holds adapter.lock. Refreshes
 * go to the main thread after every third file, and one final refresh is posted after both lists
 * are sorted by time.
 */
package com.tencent.huanji.adapter;

import android.text.TextUtils;

import com.tencent.huanji.download.DownloadInfoWrapper;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

class LocalApkScanTask implements Runnable {

    final DownloadInfoMultiAdapter adapter;

    LocalApkScanTask(DownloadInfoMultiAdapter downloadInfoMultiAdapter) {
        this.adapter = downloadInfoMultiAdapter;
    }

    @Override
    public void run() {
        int i;
        // processed counts the files handled so far and marks where each batch of three ends.
        int processed = 0;
        // Holding adapter.lock for the whole scan keeps other code that locks it from changing the
        // three lists mid-scan.
        synchronized (this.adapter.lock) {
            long currentTimeMillis = System.currentTimeMillis();
            // An APK whose package has a download entry is never added to either local list.
            ArrayList downloadingPackages = new ArrayList();
            for (DownloadInfoWrapper downloadInfoWrapper : this.adapter.downloadList) {
                // Null wrappers, null app info and empty package names are skipped, and contains()
                // keeps each name list free of duplicates.
                if (!(downloadInfoWrapper == null || downloadInfoWrapper.appInfo == null || TextUtils.isEmpty(downloadInfoWrapper.appInfo.packageName) || downloadingPackages.contains(downloadInfoWrapper.appInfo.packageName))) {
                    downloadingPackages.add(downloadInfoWrapper.appInfo.packageName);
                }
            }
            boolean changed = false;
            ArrayList installedPackages = new ArrayList();
            for (DownloadInfoWrapper downloadInfoWrapper2 : this.adapter.installedApkList) {
                if (!(downloadInfoWrapper2 == null || downloadInfoWrapper2.appInfo == null || TextUtils.isEmpty(downloadInfoWrapper2.appInfo.packageName) || installedPackages.contains(downloadInfoWrapper2.appInfo.packageName))) {
                    installedPackages.add(downloadInfoWrapper2.appInfo.packageName);
                }
            }
            ArrayList notInstalledPackages = new ArrayList();
            for (DownloadInfoWrapper downloadInfoWrapper3 : this.adapter.notInstalledApkList) {
                if (!(downloadInfoWrapper3 == null || downloadInfoWrapper3.appInfo == null || TextUtils.isEmpty(downloadInfoWrapper3.appInfo.packageName) || notInstalledPackages.contains(downloadInfoWrapper3.appInfo.packageName))) {
                    notInstalledPackages.add(downloadInfoWrapper3.appInfo.packageName);
                }
            }
            File file = new File(ApkUtils.cacheDir);
            String[] apkFiles = file.list(new ApkFileFilter3(this));
            boolean changedInStep;
            // If the cache path is not a directory, nothing is sorted and no refresh is posted.
            if (file.isDirectory()) {
                for (String fileName : apkFiles) {
                    // i is the 1-based position of this file; for example, the third file gives i
                    // = 3.
                    i = processed + 1;
                    // changedInStep starts from the change flag carried since the last posted
                    // refresh.
                    changedInStep = changed;
                    try {
                        // If parsing throws, the outer catch still advances the count and keeps
                        // the carried flag.
                        LocalApkInfo apkInfo = ApkUtils.buildLocalApkInfoWithIcon(file.getAbsolutePath() + File.separator + fileName);
                        if (apkInfo.mPackageName != null) {
                            LogUtil.debug("DownloadTag", "apkinfo.mPackageName : " + apkInfo.mPackageName);
                            // mInstall chooses the target list: installed APKs go to
                            // installedApkList, all others to notInstalledApkList.
                            if (apkInfo.mInstall) {
                                if (!(downloadingPackages.contains(apkInfo.mPackageName) || installedPackages.contains(apkInfo.mPackageName))) {
                                    changedInStep = true;
                                    installedPackages.add(apkInfo.mPackageName);
                                    this.adapter.installedApkList.add(new DownloadInfoWrapper(this.adapter.toLocalTask(apkInfo)));
                                }
                            } else if (!(downloadingPackages.contains(apkInfo.mPackageName) || notInstalledPackages.contains(apkInfo.mPackageName))) {
                                changedInStep = true;
                                notInstalledPackages.add(apkInfo.mPackageName);
                                this.adapter.notInstalledApkList.add(new DownloadInfoWrapper(this.adapter.toLocalTask(apkInfo)));
                            }
                        }
                        // Refresh the list on the main thread after every third file
                        if (i % 3 == 0) {
                            try {
                                // The batch flag is posted and then reset, so the next batch
                                // starts unchanged; for example, a change found at file 2 is
                                // reported by the post after file 3.
                                HandlerUtils.getMainHandler().post(new PeriodicRefreshRunnable(this, changedInStep));
                                processed = i;
                                changed = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                                processed = i;
                                changed = false;
                            }
                        } else {
                            processed = i;
                            changed = changedInStep;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        processed = i;
                        changed = changedInStep;
                    }
                }
                LogUtil.debug("DownloadTag", "fillDownloadedNotInstallList cost time : " + (System.currentTimeMillis() - currentTimeMillis));
                // Both lists are sorted only after the scan, before the final
                // refresh is posted.
                this.adapter.sortByTime(this.adapter.installedApkList);
                this.adapter.sortByTime(this.adapter.notInstalledApkList);
                // The final post carries only changes made since the last batch post; for example,
                // with six files and a change at file 4, that change is posted after file 6 and
                // the final flag is false.
                HandlerUtils.getMainHandler().post(new FinalRefreshRunnable(this, changed));
            }
        }
    }
}

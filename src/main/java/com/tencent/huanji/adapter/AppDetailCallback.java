/*
 * Handles the reply to an app-detail request for the download list. On success it turns the first
 * card into an app model, reuses or creates its download task, and passes that task to the
 * adapter's startCreatedTask. A CreatingStatusUpdater for request id i is always posted to the
 * main thread. A reused task also posts a DataChangeNotifier. Failures are only logged.
 */
package com.tencent.huanji.adapter;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;

class AppDetailCallback implements JceStructCallback {

    final DownloadInfoMultiAdapter adapter;

    AppDetailCallback(DownloadInfoMultiAdapter downloadInfoMultiAdapter) {
        this.adapter = downloadInfoMultiAdapter;
    }

    @Override
    public void onStructResultById(int i, JceStruct jceStruct, JceStruct jceStruct2) {
        LogUtil.debug("DownloadTag", "*** onGetAppDetailSucceed ***");
        if (jceStruct2 instanceof SyncGetAppDetailResponse) {
            SyncGetAppDetailResponse syncGetAppDetailResponse = (SyncGetAppDetailResponse) jceStruct2;
            // Only retCode 0 counts as success; any other code, or a null or empty card list, ends
            // the callback without posting or starting anything.
            if (syncGetAppDetailResponse != null && syncGetAppDetailResponse.retCode == 0) {
                ArrayList<CardItem> cardItems = syncGetAppDetailResponse.cardList;
                if (cardItems != null && cardItems.size() > 0) {
                    // Only the first card is used; any further cards in the list are ignored.
                    SimpleAppModel appModel = AppModelFactory.fromCardItem(cardItems.get(0));
                    if (appModel != null) {
                        boolean isNewOrFinished = true;
                        DownloadTask downloadTask = DownloadProxy.getInstance().getDownloadTask(appModel);
                        // A stale task for another version is dropped and created anew
                        if (downloadTask != null && downloadTask.isVersionChanged(appModel)) {
                            DownloadProxy.getInstance().deleteDownload(downloadTask.taskKey);
                            downloadTask = null;
                        }
                        // This is posted before the branch below, so the updater for request id i
                        // is queued whether the task is new or reused.
                        HandlerUtils.getMainHandler().post(new CreatingStatusUpdater(this, i));
                        // The same statistics info is used both to create a new task and in the
                        // final startCreatedTask call.
                        STInfoV2 stInfo = this.adapter.buildStInfo(appModel);
                        if (downloadTask == null) {
                            downloadTask = DownloadTask.create(appModel, STInfoUtils.toStatInfo(stInfo));
                            // New tasks start PAUSED and are only registered here;
                            // startCreatedTask decides what happens next.
                            downloadTask.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                            // Automatic install is turned off in install mode "2".
                            downloadTask.autoInstall = !this.adapter.isInstallMode("2");
                            DownloadProxy.getInstance().addTask(downloadTask);
                            // Event 1015 announces the newly added task through the app's event
                            // dispatcher.
                            AstApp.getApp().getEventDispatcher().sendMessage(AstApp.getApp().getEventDispatcher().obtainMessage(1015, downloadTask));
                        } else {
                            // For a reused task the flag is true only if the task finished (SUCC)
                            // and its APK file is still present; for example, a SUCC task whose
                            // file was deleted gives false.
                            isNewOrFinished = downloadTask.downloadState == SimpleDownloadInfo.DownloadState.SUCC && !downloadTask.isApkFileMissing();
                            HandlerUtils.getMainHandler().post(new DataChangeNotifier(this));
                        }
                        // Both branches reach this call; a newly created task always passes true
                        // here.
                        this.adapter.startCreatedTask(downloadTask, isNewOrFinished, stInfo);
                    }
                }
            }
        }
    }

    /**
     * Failure path: the error code i2 and the current network state are logged, and no task is
     * created or changed.
     */
    @Override
    public void onStructResult(int i, int i2, JceStruct jceStruct, JceStruct jceStruct2) {
        LogUtil.debug("DownloadTag", "*** onGetAppDetailFailed ***, errorCode = " + i2 + ", isNetworkActive : " + NetworkManager.isNetworkActive());
    }
}

/*
 * Download button callback for one item on an SPFinishMicroLauncherCardView: new download tasks go
 * to the shared DownloadEventHandler for refreshing, and state changes are reported through
 * SwitchPhoneFinishActivityV2.logReport using the card's context.
 */
package com.tencent.huanji.component;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.activity.SwitchPhoneFinishActivityV2;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;

class SPFinishStateCallback extends EmptyDownloadButtonListener
{

    final SPFinishMicroLauncherCardView view;
    final SPAppItemInfo info;

    SPFinishStateCallback(SPFinishMicroLauncherCardView spfinishmicrolauncherview, SPAppItemInfo spappiteminfo)
    {
        super();
        view = spfinishmicrolauncherview;
        info = spappiteminfo;
    }

    @Override
    public void onDownloadTask(DownloadTask downloadtask)
    {
        DownloadEventHandler.getInstance().refreshDownload(downloadtask);
    }

    @Override
    public void onStateChanged(View view1, AppConst.AppState appstate)
    {
        // The new state and clicked view are not used; every change sends the same report with the
        // item's package name and 200.
        SwitchPhoneFinishActivityV2.logReport(view.mContext, info.packageName, "", 200);
    }
}

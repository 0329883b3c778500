/*
 * Handles a download button click on an SPFinishMicroLauncherCardView by checking the card model's
 * app download state and telling the view, through showListItemInfoView, whether that state
 * matched.
 */
package com.tencent.huanji.component;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.DownloadStateHolder;
import com.tencent.huanji.utils.LogUtil;

class SPDownloadClickListener
    implements ViewClickListener
{

    final SPFinishMicroLauncherCardView view;

    SPDownloadClickListener(SPFinishMicroLauncherCardView spfinishmicrolauncherview)
    {
        view = spfinishmicrolauncherview;
    }

    @Override
    public void onViewClick(View view1)
    {
        LogUtil.log("kvr", "SPFinishMicroLauncherCardView ---> onDownloadButtonClicked");
        // flag stays false when the model, its appModel or the state holder is null, or when the
        // state is anything other than UPDATE, DOWNLOAD or PAUSED; an UPDATE app, for example,
        // yields true.
        boolean flag = false;
        if (view.mModel != null && view.mModel.appModel != null)
        {
            DownloadStateHolder stateholder = AppModelFactory.getDownloadState(view.mModel.appModel);
            if (stateholder != null && (AppConst.AppState.UPDATE == stateholder.appState || AppConst.AppState.DOWNLOAD == stateholder.appState
                    || AppConst.AppState.PAUSED == stateholder.appState))
            {
                flag = true;
            }
        }
        view.showListItemInfoView(flag);
    }
}

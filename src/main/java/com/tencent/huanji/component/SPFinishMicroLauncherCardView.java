package com.tencent.huanji.component;

import android.content.Context;
import android.view.View;

/**
 * The card offering the launcher that keeps the old phone's home screen: title, subtitle and a
 * download button. While the app can be downloaded (SPDownloadClickListener decides on a click),
 * the size/progress line shows instead of the subtitle.
 */
public class SPFinishMicroLauncherCardView extends SPFinishCommonCardView {
    SPAppItemInfo mModel;
    final Context mContext;

    public SPFinishMicroLauncherCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setCardModel(SPAppItemInfo model) {
        this.mModel = model;
        this.titleView.setText(model.title);
        this.descView.setText(model.subtitle);
        this.infoView.setDownloadModel(model.appModel);
        this.infoView.setInfoType(ListItemInfoView.InfoType.SIZE);
        this.downloadButton.setDownloadModel(model.appModel);
        this.downloadButton.setDefaultClickListener(null, new SPFinishStateCallback(this, model), new SPDownloadClickListener(this), this.downloadButton, this.infoView);
        showListItemInfoView(false);
    }

    void showListItemInfoView(boolean show) {
        this.infoView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.descView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}

package com.tencent.huanji.component;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.SimpleAppModel;

/**
 * Hooks a host supplies to a download button: clicks, task start, model clicks, state changes and
 * a state query.
 */
public abstract interface DownloadButtonListener
{
  public abstract void onClick(View paramView);
  
  public abstract void onDownloadTask(DownloadTask paramDownloadTask);
  
  public abstract void onModelClick(SimpleAppModel paramSimpleAppModel, View paramView);
  
  public abstract void onStateChanged(View paramView, AppConst.AppState paramAppState);
  
  public abstract int getState();
}

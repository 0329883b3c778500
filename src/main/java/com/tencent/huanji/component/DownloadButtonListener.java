/*
 * Callbacks a download button reports to its owner: raw clicks, download tasks to start, model
 * clicks and state changes, plus an int state query.
 */
package com.tencent.huanji.component;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.SimpleAppModel;

public abstract interface DownloadButtonListener
{
  public abstract void onClick(View view);
  
  public abstract void onDownloadTask(DownloadTask task);
  
  public abstract void onModelClick(SimpleAppModel model, View view);
  
  public abstract void onStateChanged(View view, AppConst.AppState state);
  
  /**
   * EmptyDownloadButtonListener answers -1 here.
   */
  public abstract int getState();
}

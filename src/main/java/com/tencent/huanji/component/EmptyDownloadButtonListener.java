package com.tencent.huanji.component;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.SimpleAppModel;

/**
 * No-op listener, except that a download task is still passed to the global download refresh.
 */
public class EmptyDownloadButtonListener
  implements DownloadButtonListener
{
  @Override
  public void onClick(View paramView) {}
  
  @Override
  public void onStateChanged(View paramView, AppConst.AppState paramAppState) {}
  
  @Override
  public void onDownloadTask(DownloadTask paramDownloadTask)
  {
    DownloadEventHandler.getInstance().refreshDownload(paramDownloadTask);
  }
  
  @Override
  public void onModelClick(SimpleAppModel paramSimpleAppModel, View paramView) {}
  
  @Override
  public int getState()
  {
    // Always -1.
    return -1;
  }
}

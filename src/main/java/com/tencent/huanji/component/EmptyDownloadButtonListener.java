/*
 * Default listener that ignores clicks, model clicks and state changes but still passes each
 * download task to DownloadEventHandler, so downloads keep working without a custom listener.
 */
package com.tencent.huanji.component;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.SimpleAppModel;

public class EmptyDownloadButtonListener
  implements DownloadButtonListener
{
  @Override
  public void onClick(View view) {}
  
  @Override
  public void onStateChanged(View view, AppConst.AppState state) {}
  
  @Override
  public void onDownloadTask(DownloadTask task)
  {
    // Makes the same call DownloadActionCallback makes when it has no listener.
    DownloadEventHandler.getInstance().refreshDownload(task);
  }
  
  @Override
  public void onModelClick(SimpleAppModel model, View view) {}
  
  @Override
  public int getState()
  {
    return -1;
  }
}

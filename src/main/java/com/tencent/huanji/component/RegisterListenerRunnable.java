/*
 * Deferred registration of a DownloadButton for app state changes under its download key, and for
 * UI events 1009 and 1012.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.manager.AppStateDispatcher;

class RegisterListenerRunnable
  implements Runnable
{
  final DownloadButton button;
  final String downloadKey;
  
  RegisterListenerRunnable(DownloadButton button, String downloadKey)
  {
    this.button = button;
    this.downloadKey = downloadKey;
  }
  
  @Override
  public void run()
  {
    AppStateDispatcher.getInstance().addListener(this.downloadKey, this.button);
    AstApp.getInstance().getEventDispatcher().addUIEventListener(1009, this.button);
    AstApp.getInstance().getEventDispatcher().addUIEventListener(1012, this.button);
  }
}

/*
 * Runnable posted by DownloadEventHandler.pauseDownloadTask onto its background handler; it asks
 * DownloadProxy to pause the download with the given key.
 */
package com.tencent.huanji.download;

import com.tencent.huanji.download.manager.DownloadProxy;

class DownloadPauseTask
  implements Runnable
{
  final DownloadEventHandler owner;
  final String key;
  
  DownloadPauseTask(DownloadEventHandler owner, String key)
  {
    this.owner = owner;
    this.key = key;
  }
  
  public void run()
  {
    DownloadProxy.getInstance().pauseDownload(this.key);
  }
}

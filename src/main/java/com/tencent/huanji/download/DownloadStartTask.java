/*
 * Runnable posted by DownloadEventHandler.startDownloadTask onto its background handler; it asks
 * DownloadProxy to start the download with the given key.
 */
package com.tencent.huanji.download;

import com.tencent.huanji.download.manager.DownloadProxy;

class DownloadStartTask
  implements Runnable
{
  final DownloadEventHandler owner;
  final String key;
  
  DownloadStartTask(DownloadEventHandler owner, String key)
  {
    this.owner = owner;
    this.key = key;
  }
  
  public void run()
  {
    DownloadProxy.getInstance().startDownload(this.key);
  }
}

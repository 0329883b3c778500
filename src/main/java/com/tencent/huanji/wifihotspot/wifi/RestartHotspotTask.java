/*
 * Runnable that stop starts on a background thread to run restartWifi off the caller's thread.
 */
package com.tencent.huanji.wifihotspot.wifi;

class RestartHotspotTask
  implements Runnable
{
  final HotspotManager manager;

  RestartHotspotTask(HotspotManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    this.manager.restartWifi();
  }
}

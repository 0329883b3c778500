package com.tencent.huanji.wifihotspot.wifi;

class RestartHotspotTask
  implements Runnable
{
  final HotspotManager manager;

  RestartHotspotTask(HotspotManager paramHotspotManager)
  {
    this.manager = paramHotspotManager;
  }

  @Override
  public void run()
  {
    this.manager.restartWifi();
  }
}

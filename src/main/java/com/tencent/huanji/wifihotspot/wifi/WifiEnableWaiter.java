/*
 * Background loop started by restartWifi that waits for wifi to come back. Every 500 ms it checks
 * wifi while the static restarting flag stays set, for at most 50 rounds (about 25 seconds). In
 * the first two rounds a disabled wifi state triggers enableHotspot again. Once wifi is enabled,
 * it reconnects the saved network if one was recorded and stops. It always clears the flag at the
 * end.
 */
package com.tencent.huanji.wifihotspot.wifi;

import android.net.wifi.WifiManager;

import com.tencent.huanji.AstApp;

class WifiEnableWaiter
  implements Runnable
{
  final HotspotManager manager;

  WifiEnableWaiter(HotspotManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    // isWifiEnabled is read from a WifiManager obtained here, while the wifi state is read from
    // the manager's own instance.
    WifiManager localWifiManager = (WifiManager)AstApp.getInstance().getApplicationContext().getSystemService("wifi");
    int i = 0;
    while (HotspotManager.restarting)
    {
      i++;
      boolean bool = localWifiManager.isWifiEnabled();
      // state 1 is WIFI_STATE_DISABLED
      if ((manager.wifiManager.getWifiState() == 1) && (i < 3))
        manager.enableHotspot();
      if (bool)
      {
        if (manager.savedNetworkId >= 0)
          manager.enableNetwork(manager.savedNetworkId, manager.savedSsid);
        break;
      }
      try
      {
        Thread.sleep(500L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
      // An enabled wifi has already left the loop above, so in practice only the 50-round limit
      // ends it here.
      if ((bool) || (i >= 50))
        break;
    }
    HotspotManager.restarting = false;
  }
}

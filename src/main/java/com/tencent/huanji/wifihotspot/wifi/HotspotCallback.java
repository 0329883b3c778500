/*
 * Callback through which HotspotManager reports connection results with the gateway, permission
 * requests, and wifi or hotspot state changes.
 */
package com.tencent.huanji.wifihotspot.wifi;

import com.tencent.huanji.permission.PermissionCallback;

public abstract interface HotspotCallback
{
  public abstract void onConnectResult(HotspotManager manager, String gateway, boolean success);

  public abstract void onPermissionNeeded(PermissionCallback permission);

  public abstract void onStateChanged(HotspotManager manager, boolean enabled);
}

package com.tencent.huanji.wifihotspot.wifi;

import com.tencent.huanji.permission.PermissionCallback;

public abstract interface HotspotCallback
{
  public abstract void onConnectResult(HotspotManager paramHotspotManager, String paramString, boolean paramBoolean);

  public abstract void onPermissionNeeded(PermissionCallback paramPermissionCallback);

  public abstract void onStateChanged(HotspotManager paramHotspotManager, boolean paramBoolean);
}

package com.tencent.huanji.wifihotspot.wifi;

import com.tencent.huanji.permission.PermissionCallback;

class WriteSettingsPermission extends PermissionCallback
{
  final HotspotManager manager;

  WriteSettingsPermission(HotspotManager paramHotspotManager, String paramString)
  {
    super(paramString);
    this.manager = paramHotspotManager;
  }

  @Override
  public void onDenied(String paramString)
  {
    if (this.manager.callback != null)
      this.manager.callback.onPermissionNeeded(this);
  }

  @Override
  public void onGranted(String paramString)
  {
    this.manager.startHotspot(this.manager.pendingSsid, "");
  }

  @Override
  public void retryRequest()
  {
    HotspotManager.requestWriteSettingsDialog(this.manager, this);
  }

  @Override
  public boolean isRequired()
  {
    return true;
  }
}

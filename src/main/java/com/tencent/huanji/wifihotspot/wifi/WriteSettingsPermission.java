/*
 * Permission callback for WRITE_SETTINGS used by HotspotManager.startHotspot. A denial is handed
 * to the manager's HotspotCallback, a grant reruns startHotspot with the remembered SSID and an
 * empty password, and a retry shows the write-settings dialog.
 */
package com.tencent.huanji.wifihotspot.wifi;

import com.tencent.huanji.permission.PermissionCallback;

class WriteSettingsPermission extends PermissionCallback
{
  final HotspotManager manager;

  WriteSettingsPermission(HotspotManager manager, String permission)
  {
    super(permission);
    this.manager = manager;
  }

  @Override
  public void onDenied(String permission)
  {
    if (this.manager.callback != null)
      this.manager.callback.onPermissionNeeded(this);
  }

  @Override
  public void onGranted(String permission)
  {
    this.manager.startHotspot(this.manager.pendingSsid, "");
  }

  @Override
  public void retryRequest()
  {
    // Goes through the static helper, because the dialog method is private to HotspotManager.
    HotspotManager.requestWriteSettingsDialog(this.manager, this);
  }

  @Override
  public boolean isRequired()
  {
    return true;
  }
}

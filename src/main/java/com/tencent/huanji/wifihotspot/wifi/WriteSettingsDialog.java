/*
 * Two-button dialog that forwards the choice to the WRITE_SETTINGS permission callback. Cancelling
 * and the left button cancel the request, and the right button proceeds with it.
 */
package com.tencent.huanji.wifihotspot.wifi;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.permission.PermissionCallback;

class WriteSettingsDialog extends AppConst.TwoBtnDialogInfo
{
  final HotspotManager manager;
  final PermissionCallback permission;

  WriteSettingsDialog(HotspotManager manager, PermissionCallback permission)
  {
    super();
    this.manager = manager;
    this.permission = permission;
  }

  @Override
  public void onCancell()
  {
    this.permission.cancel();
  }

  @Override
  public void onLeftBtnClick()
  {
    this.permission.cancel();
  }

  @Override
  public void onRightBtnClick()
  {
    this.permission.proceed();
  }
}

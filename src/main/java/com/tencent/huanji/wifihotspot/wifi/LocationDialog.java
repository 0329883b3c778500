package com.tencent.huanji.wifihotspot.wifi;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.permission.PermissionCallback;

class LocationDialog extends AppConst.TwoBtnDialogInfo
{
  final HotspotManager manager;
  final PermissionCallback permission;

  LocationDialog(HotspotManager paramHotspotManager, PermissionCallback paramPermissionCallback)
  {
    super();
    this.manager = paramHotspotManager;
    this.permission = paramPermissionCallback;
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

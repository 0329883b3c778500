/*
 * Builds a map keyed B1 to B6, holding qua, guid, device id, model, OS release and the caller's
 * info. The last line passes that map, with the event code, to the event call.
 */
package com.tencent.huanji.st;

import android.os.Build;

import com.tencent.huanji.Global;
import com.tencent.huanji.utils.DeviceUtils2;

import java.util.HashMap;
import java.util.Map;

public class BeaconReporter
{
  public static void reportEvent(String eventCode, String info)
  {
    Map params =  new HashMap();
    params.put("B1", Global.getQua()); //qua
    params.put("B2", Global.getGuid()); //guid
    params.put("B3", DeviceUtils2.getDeviceId2());//deviceId
    params.put("B4", DeviceUtils2.getModel());
    params.put("B5", Build.VERSION.RELEASE);
    params.put("B6", info);//流程情况
    com.tencent.beacon.event.a.a(eventCode, true, -1L, -1L, params, true);
  }

}

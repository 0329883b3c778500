/*
 * Wraps an optional list of UserAppInfo records at JCE tag 0, decoded with a one-element static
 * template and written only when the list is non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserAppList extends JceStruct
{
  // Type template for JceInputStream.read
  static ArrayList<UserAppInfo> cache_appInfos = new ArrayList<UserAppInfo>();
  public ArrayList<UserAppInfo> appInfos = null;

  static
  {
    UserAppInfo localUserAppInfo = new UserAppInfo();
    cache_appInfos.add(localUserAppInfo);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // A stream without tag 0 is accepted, since the list is read as optional.
    this.appInfos = ((ArrayList)jceInputStream.read(cache_appInfos, 0, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.appInfos != null)
      jceOutputStream.write(this.appInfos, 0);
  }
}

/*
 * Pairs a result code with a required list of app entries at tags 0 and 1. The desktop response
 * reads this struct at its tag 0.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IsplayingInfo extends JceStruct
{
  static ArrayList<SimpleAppInfo> appInfoListTemplate = new ArrayList();
  public int resultCode = 0;
  public ArrayList<SimpleAppInfo> appInfos = null;

  static
  {
    SimpleAppInfo localSimpleAppInfo = new SimpleAppInfo();
    appInfoListTemplate.add(localSimpleAppInfo);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    // appInfos is written without a null check, which matches readFrom, where tag 1 is required.
    jceOutputStream.write(this.appInfos, 1);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.appInfos = ((ArrayList)jceInputStream.read(appInfoListTemplate, 1, true));
  }
}

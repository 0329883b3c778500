/*
 * Carries a result code and a list of package name strings under tags 0 and 1, both written
 * unconditionally and both required on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GftGetUserAppListResponse extends JceStruct
{
  static ArrayList<String> packageNameListTemplate = new ArrayList();
  public int resultCode = 0;
  public ArrayList<String> packageNames = null;

  static
  {
    // The single element marks the template's element type as String for the read at tag 1.
    packageNameListTemplate.add("");
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    jceOutputStream.write(this.packageNames, 1);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.packageNames = ((ArrayList)jceInputStream.read(packageNameListTemplate, 1, true));
  }
}

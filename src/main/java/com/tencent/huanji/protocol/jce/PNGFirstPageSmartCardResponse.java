/*
 * Carries a result code and a list of smart card wrappers at tags 0 and 1. Both are written
 * unconditionally and both are read as required.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PNGFirstPageSmartCardResponse extends JceStruct
{
  static ArrayList<SmartCardWrapper> smartCardWrapperListTemplate = new ArrayList();
  public int resultCode = 0;
  public ArrayList<SmartCardWrapper> smartCardWrappers = null;

  static
  {
    // The template element tells the reader to decode tag 1 as a list of SmartCardWrapper structs.
    SmartCardWrapper localSmartCardWrapper = new SmartCardWrapper();
    smartCardWrapperListTemplate.add(localSmartCardWrapper);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    jceOutputStream.write(this.smartCardWrappers, 1);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.smartCardWrappers = ((ArrayList)jceInputStream.read(smartCardWrapperListTemplate, 1, true));
  }
}

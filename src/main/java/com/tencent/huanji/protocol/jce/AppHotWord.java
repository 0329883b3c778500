/*
 * Jce struct pairing a hot word on tag 0 with an int type on tag 1. Both are optional on read, and
 * the word is skipped on write when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppHotWord extends JceStruct
{
  public String word = "";
  public int type = 0;

  @Override
  public void writeTo(JceOutputStream stream) 
  {
    if (this.word != null)
      stream.write(this.word, 0);
    stream.write(this.type, 1);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.word = stream.readString(0, false);
    this.type = stream.read(this.type, 1, false);
  }
}

/*
 * Returns a result code, a timestamp and an optional list of entrance blocks at tags 0 to 2. Only
 * tag 0 must be present when reading. The timestamp is written unconditionally but is optional on
 * read, and the list is omitted on write when it is null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PNGEntranceResponse extends JceStruct
{
  static ArrayList<EntranceBlock> entranceBlockListTemplate;
  public int resultCode = 0;
  public long timestamp = 0L;
  public ArrayList<EntranceBlock> entranceBlocks = null;

  static
  {
    entranceBlockListTemplate = new ArrayList();
    // The one element names the list's element type for the read at tag 2.
    EntranceBlock localEntranceBlock = new EntranceBlock();
    entranceBlockListTemplate.add(localEntranceBlock);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.resultCode, 0);
    jceOutputStream.write(this.timestamp, 1);
    if (this.entranceBlocks != null)
      jceOutputStream.write(this.entranceBlocks, 2);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.resultCode = jceInputStream.read(this.resultCode, 0, true);
    this.timestamp = jceInputStream.read(this.timestamp, 1, false);
    this.entranceBlocks = ((ArrayList)jceInputStream.read(entranceBlockListTemplate, 2, false));
  }
}

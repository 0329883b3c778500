/*
 * Wraps a batch of SingleCmdResponse objects as one required JCE list on tag 0, in the same layout
 * as MultiCmdRequest.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MultiCmdResponse extends JceStruct
{
  /**
   * Holds one sample element, added in the static block, to tell the list decoder the element
   * class; it never holds real responses.
   */
  static ArrayList<SingleCmdResponse> cache_responses = new ArrayList();
  public ArrayList<SingleCmdResponse> responses = null;

  static
  {
    SingleCmdResponse response = new SingleCmdResponse();
    cache_responses.add(response);
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.responses = ((ArrayList)inputStream.read(cache_responses, 0, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.responses, 0);
  }
}

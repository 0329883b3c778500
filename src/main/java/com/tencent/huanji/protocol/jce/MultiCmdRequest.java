/*
 * Wraps a batch of SingleCmdRequest objects as one required JCE list on tag 0, so decoding fails
 * if the list is absent.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MultiCmdRequest extends JceStruct
{
  /**
   * Sample list with one element, so the decoder creates SingleCmdRequest entries.
   */
  static ArrayList<SingleCmdRequest> cache_requests = new ArrayList();
  public ArrayList<SingleCmdRequest> requests = null;

  static
  {
    SingleCmdRequest request = new SingleCmdRequest();
    cache_requests.add(request);
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.requests = ((ArrayList)inputStream.read(cache_requests, 0, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.requests, 0);
  }
}

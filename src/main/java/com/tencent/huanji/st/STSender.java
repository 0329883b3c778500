package com.tencent.huanji.st;

import java.util.List;

public class STSender
{
  /**
   * Has no body, so batches given to onDataBatch are dropped.
   */
  public static void send(byte type, List<byte[]> datas)
  {
  }
}

/*
 * Takes one stat record or a batch for a given type; STManager implements it.
 */
package com.tencent.huanji.st;

import java.util.List;

public abstract interface STDataCallback
{
  public abstract void onData(byte type,byte[] data);

  public abstract void onDataBatch(byte type,List<byte[]> data);
}

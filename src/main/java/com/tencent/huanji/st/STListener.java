/*
 * A stat source that can flush pending data and names its type byte.
 */
package com.tencent.huanji.st;

public abstract interface STListener
{
  public abstract void flush();

  public abstract byte getSTType();
}

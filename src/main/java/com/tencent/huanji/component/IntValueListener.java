/*
 * Callback that receives one changed int value.
 */
package com.tencent.huanji.component;

public abstract interface IntValueListener
{
  public abstract void onValueChanged(int value);
}

/*
 * Mutable holder for a single list position that can be shared and updated.
 */
package com.tencent.huanji.adapter;

public class PositionHolder
{
  public int position;
}

/*
 * Callback fired after ApkIconLoadTask has loaded all cached entries.
 */
package com.tencent.huanji.adapter;

public abstract interface OnDataReadyListener
{
  public abstract void onDataReady();
}

/*
 * Callbacks for item actions and refreshes from a WifiTransferMediaAdapter.
 */
package com.tencent.huanji.adapter;

public abstract interface WifiMediaCallback
{
  public abstract void onItemAction(WifiTransferMediaAdapter<?> adapter, int position);
  
  public abstract void onRefresh();
}

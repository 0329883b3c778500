/*
 * Holds the thumbnail view of one media item for a WifiTransferMediaAdapter.
 */
package com.tencent.huanji.adapter;

import android.widget.ImageView;

public class WifiMediaItemHolder
{
  public ImageView thumbnailView;
  final WifiTransferMediaAdapter adapter;
  
  public WifiMediaItemHolder(WifiTransferMediaAdapter adapter)
  {
    this.adapter = adapter;
  }
}

/*
 * Holds the thumbnail, title, subtitle and duration views of one video entry for its
 * SPVideoAdapter.
 */
package com.tencent.huanji.adapter;

import android.view.View;

public class VideoViewHolder
{
  public View durationView;
  public View subtitleView;
  public View thumbnailView;
  public View titleView;
  final SPVideoAdapter adapter;

  protected VideoViewHolder(SPVideoAdapter adapter)
  {
    this.adapter = adapter;
  }
}

/*
 * Caches the icon, label and mask views of one list row, along with the adapter that created it.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

public class ItemViewHolder
{

  public View  itemView;
  public View  iconView;
  public View  labelView;
  public View  maskView;

  final SimilarImgAdapter adapter;

  protected ItemViewHolder(SimilarImgAdapter adapter) {
  	this.adapter = adapter;
  }
}

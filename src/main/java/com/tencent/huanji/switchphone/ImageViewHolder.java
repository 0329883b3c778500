/*
 * Caches the views of one image cell in the similar-image list (thumbnail, selection mask and
 * check icon), along with the adapter that made it.
 */
package com.tencent.huanji.switchphone;

import android.view.View;
import android.widget.ImageView;

import com.tencent.huanji.component.txscrollview.TXImageView;

public class ImageViewHolder
{

  public View  itemView;
  public TXImageView thumb;
  public View  selectedMask;
  public ImageView checkIcon;

  final SimilarImgAdapter adapter;

  public ImageViewHolder(SimilarImgAdapter adapter) {
  	this.adapter = adapter;
  }

}

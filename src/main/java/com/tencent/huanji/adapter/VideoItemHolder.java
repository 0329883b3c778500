/*
 * Caches the cover image, name, size, status and selection views of one video row, tied to its
 * SPVideoAdapter.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.component.txscrollview.TXImageView;

class VideoItemHolder
{
  TXImageView coverImage;
  View checkView;
  TextView nameText;
  TextView statusText;
  View selectView;
  TextView sizeText;
  final SPVideoAdapter adapter;
  
  VideoItemHolder(SPVideoAdapter adapter)
  {
    this.adapter = adapter;
  }
}

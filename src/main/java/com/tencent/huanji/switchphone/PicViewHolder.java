/*
 * Holds the views of one photo cell. The click listeners toggle its check icon and selection mask,
 * and the thumbnail shows the image.
 */
package com.tencent.huanji.switchphone;

import android.view.View;
import android.widget.ImageView;

import com.tencent.huanji.component.txscrollview.TXImageView;

public class PicViewHolder {
    final SPPicAdapter adapter;
    public ImageView checkIcon;
    public View container;
    public View selectedMask;
    public TXImageView thumbnail;

    public PicViewHolder(SPPicAdapter sPPicAdapter) {
        this.adapter = sPPicAdapter;
    }
}

/*
 * Groups the views of one album row: its icon, title, count, date and size texts, check mark,
 * divider, arrow and extra views.
 */
package com.tencent.huanji.switchphone;

import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.component.txscrollview.TXImageView;

class AlbumViewHolder {
    View checkView;
    View container;
    TextView countText;
    TextView dateText;
    View divider;
    View expandArrow;
    View extraView;
    TXImageView iconImage;
    View moreView;
    TextView sizeText;
    TextView titleText;
}

/*
 * Holds the views of one download row on top of ItemHolder's state, type and layouts: icon, name,
 * button, progress bars, size, speed, count, description, divider and background views. It also
 * keeps the itemKey string of the bound item.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.component.DownloadButton;
import com.tencent.huanji.component.DownloadNumView;
import com.tencent.huanji.component.FPSProgressBar;
import com.tencent.huanji.component.MovingProgressBar;
import com.tencent.huanji.component.TXNetPicBgView;
import com.tencent.huanji.component.iconfont.SingleIconFontView;
import com.tencent.huanji.component.txscrollview.TXImageView;

public class DownloadItemHolder extends ItemHolder {

    public View rootView;

    public RelativeLayout itemLayout;

    /**
     * 缩略图
     */
    public TXImageView iconView;

    public DownloadButton downloadButton;

    public TextView nameView;

    public FPSProgressBar progressBar;

    /**
     * Size, speed and count are package-private, unlike most fields here, so only code in this
     * package sets them.
     */
    TextView sizeView;

    TextView speedView;

    DownloadNumView downloadNum;

    public String itemKey;

    public SingleIconFontView iconFont;

    public MovingProgressBar movingProgressBar;

    public View extraView;

    public TXNetPicBgView bgView;

    public TextView descView;

    public View divider;

}

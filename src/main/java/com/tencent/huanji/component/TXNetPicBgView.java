package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.huanji.component.txscrollview.TXImageView;

/**
 * A row background loaded from a picture URL (DownloadItemHolder.bgView), through TXImageView.
 */
public class TXNetPicBgView extends TXImageView {

    public TXNetPicBgView(Context context) {
        super(context);
    }

    public TXNetPicBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

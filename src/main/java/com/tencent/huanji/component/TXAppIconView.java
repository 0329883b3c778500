package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.huanji.component.txscrollview.TXImageView;

/** The image view that app rows show their icon in. */
public class TXAppIconView extends TXImageView {

    public TXAppIconView(Context context) {
        super(context);
    }

    public TXAppIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

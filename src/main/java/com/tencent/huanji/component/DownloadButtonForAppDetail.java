package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download button as drawn on recommendation rows of an app's detail: same behaviour.
 */
public class DownloadButtonForAppDetail extends DownloadButton {

    public DownloadButtonForAppDetail(Context context) {
        super(context);
    }

    public DownloadButtonForAppDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

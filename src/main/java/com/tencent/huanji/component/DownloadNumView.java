package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The count badge of a download row (DownloadItemHolder.downloadNum).
 */
public class DownloadNumView extends TextView {

    public DownloadNumView(Context context) {
        super(context);
    }

    public DownloadNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

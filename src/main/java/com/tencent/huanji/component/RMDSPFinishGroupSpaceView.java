package com.tencent.huanji.component;

import android.content.Context;

/** A group title of the recommend finish page; the same row as the switch finish page's. */
public class RMDSPFinishGroupSpaceView extends SPFinishGroupSpaceView {
    public RMDSPFinishGroupSpaceView(Context context) {
        super(context);
    }
}

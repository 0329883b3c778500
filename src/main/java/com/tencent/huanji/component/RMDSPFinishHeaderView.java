package com.tencent.huanji.component;

import android.content.Context;

/** The recommend finish page's header; the same as the switch finish page's. */
public class RMDSPFinishHeaderView extends SPFinishHeaderView {
    public RMDSPFinishHeaderView(Context context) {
        super(context);
    }
}

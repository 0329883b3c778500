package com.tencent.huanji.component;

import android.content.Context;

/** A recommended app of the recommend finish page; the same card as the switch finish page's. */
public class RMDSPFinishCommonCardView extends SPFinishCommonCardView {
    public RMDSPFinishCommonCardView(Context context) {
        super(context);
    }
}

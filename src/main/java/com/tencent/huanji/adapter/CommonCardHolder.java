package com.tencent.huanji.adapter;

import com.tencent.huanji.component.RMDSPFinishCommonCardView;

/**
 * Holds the common card view for one list row; starts null until bound.
 */
class CommonCardHolder {

    CommonCardHolder() {
        this.cardView = null;
    }

    public RMDSPFinishCommonCardView cardView;
}

/*
 * Holds one group spacing view for a list row; it stays null until assigned.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.component.RMDSPFinishGroupSpaceView;

class GroupSpaceHolder {

    /**
     * Holds one card view for a list row; it stays null until assigned.
     */
    GroupSpaceHolder() {
        this.groupSpaceView = null;
    }

    public RMDSPFinishGroupSpaceView groupSpaceView;
}

/*
 * Mirrors the sub-item screen's switch into a global flag and supplies report info for switch
 * changes.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.Global;
import com.tencent.huanji.component.listener.SwitchChangeHandler;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;

class SubItemSwitchListener extends SwitchChangeHandler {

    final SubItemActivity activity;

    SubItemSwitchListener(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onSwitchChanged(View view, boolean z) {
        // The flag is overwritten on each change, so it holds the last state set on this screen.
        Global.switchOn = z;
    }

    @Override
    public STInfoV2 getStInfo(View view) {
        STInfoV2 createInfo = STInfoFactory.createInfo(this.activity, 200);
        createInfo.slotId = "01_001";
        // The status comes from the button's own field, not the callback argument: "01" when on,
        // "02" when off.
        createInfo.status = this.activity.switchButton.isSwitchOn ? "01" : "02";
        return createInfo;
    }
}

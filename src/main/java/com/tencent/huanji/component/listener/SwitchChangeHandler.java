package com.tencent.huanji.component.listener;

import android.view.View;

import com.tencent.huanji.component.SwitchButton;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;

/**
 * Base of the switch listeners: SwitchButton calls onSwitchChanged with the new state, then
 * onSwitchClicked, which reports the stat the subclass gives (none by default).
 */
public abstract class SwitchChangeHandler implements SwitchButton.OnSwitchButtonClickListener {

    @Override
    public abstract void onSwitchChanged(View view, boolean isOn);

    @Override
    public void onSwitchClicked(View view) {
        STReporter.reportPage(getStInfo(view));
    }

    public STInfoV2 getStInfo(View view) {
        return null;
    }
}

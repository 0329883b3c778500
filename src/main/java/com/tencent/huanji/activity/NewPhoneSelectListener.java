/*
 * Handles a tap on the new-phone option. It marks the new phone as chosen, switches the two
 * checkboxes, and enables the footer button on the first choice. It also stores phone type 1.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class NewPhoneSelectListener extends ClickAdapter {

    final SwitchPhoneActivity activity;

    NewPhoneSelectListener(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void onViewClick(View view) {
        // StartSwitchClickListener reads this flag and opens the new-phone connect screen.
        this.activity.isOldPhoneSelected = false;
        this.activity.mNewPhoneCheckBox.setSelected(true);
        this.activity.mOldPhoneCheckBox.setSelected(false);
        // The footer starts disabled until either phone option is tapped; after that this check
        // skips the calls.
        if (!this.activity.mFooterView.getFooterViewEnable()) {
            this.activity.mFooterView.setFooterViewEnable(true);
            this.activity.mFooterView.setClickable(true);
        }
        // OldPhoneSelectListener stores 0 under the same key, so the key keeps the last choice.
        this.activity.setPhoneTypePreference("sp_phone_type", 1);
    }
}

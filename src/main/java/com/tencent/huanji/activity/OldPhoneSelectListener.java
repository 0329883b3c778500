/*
 * Handles a tap on the old-phone option. It marks the old phone as chosen, switches the two
 * checkboxes, and enables the footer button on the first choice. It also stores phone type 0.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class OldPhoneSelectListener extends ClickAdapter {

    final SwitchPhoneActivity activity;

    OldPhoneSelectListener(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void onViewClick(View view) {
        // StartSwitchClickListener reads this flag to start the server and open the old-phone
        // connect screen.
        this.activity.isOldPhoneSelected = true;
        this.activity.mNewPhoneCheckBox.setSelected(false);
        this.activity.mOldPhoneCheckBox.setSelected(true);
        // Both phone listeners enable the footer only when it is still disabled, so repeated taps
        // change nothing there.
        if (!this.activity.mFooterView.getFooterViewEnable()) {
            this.activity.mFooterView.setFooterViewEnable(true);
            this.activity.mFooterView.setClickable(true);
        }
        // The same key holds 1 after the new-phone option is tapped.
        this.activity.setPhoneTypePreference("sp_phone_type", 0);
    }
}

/*
 * Toggles the settings drawer from the home button and clears the home prompt flag. It then
 * refreshes the red dot from that stored flag.
 */
package com.tencent.huanji.activity;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final SwitchPhoneActivity activity;

    HomeClickListener(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void onClick(View view) {
        SwitchPhoneActivity.stReport(this.activity, "04", 200, "");
        // Closes the drawer if any part of it is showing; otherwise it hides the user icon first,
        // which DrawerListener brings back on close.
        if (this.activity.drawerLayout.isDrawerVisible(this.activity.hj_setting)) {
            this.activity.drawerLayout.closeDrawer(this.activity.hj_setting);
        } else {
            this.activity.rlUserIcon.setVisibility(4);
            this.activity.drawerLayout.openDrawer(this.activity.hj_setting);
        }
        // The flag is cleared on every tap, and the dot is then redrawn from the stored value, so
        // it goes off from the first tap on.
        this.activity.setPreferences("has_home_prompt", false);
        SwitchPhoneActivity switchPhoneActivity = this.activity;
        switchPhoneActivity.showRedDot(SwitchPhoneActivity.getPreferences("has_home_prompt"));
    }
}

/*
 * Click handler that starts SwitchPhoneFinishActivityV2 and then finishes this activity, taking it
 * off the back stack. The clicked view is not used.
 */
package com.tencent.huanji.activity;

import android.content.Intent;
import android.view.View;

class OpenSwitchPhoneClickListener implements View.OnClickListener {
    final RMDPhoneFinishActivityV2 outerActivity;

    OpenSwitchPhoneClickListener(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void onClick(View v) {
        this.outerActivity.startActivity(new Intent(this.outerActivity, SwitchPhoneFinishActivityV2.class));
        this.outerActivity.finish();
    }
}

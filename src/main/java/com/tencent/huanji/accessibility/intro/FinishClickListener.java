/*
 * Click listener for the intro activity's button; any click finishes that activity, closing the
 * dialog.
 */
package com.tencent.huanji.accessibility.intro;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final HJBAccessibilityIntroActivity activity;

    FinishClickListener(HJBAccessibilityIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

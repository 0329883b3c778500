/*
 * Skips to the main screen on a tap and supplies report info for the click. It uses the same
 * values as the link click, except for slot "01_001".
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.st.page.STInfoV2;

class SplashSkipStListener extends ClickAdapter {

    final SplashActivity activity;

    SplashSkipStListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onViewClick(View view) {
        // The countdown is not cancelled here, so skipToMain may be reached again when the timer
        // ends.
        this.activity.skipToMain();
    }

    @Override
    public STInfoV2 getStInfo() {
        STInfoV2 sTInfoV2 = new STInfoV2(202101, "01_001", 2000, "-1", 200);
        // The recommend id ties the skip report to the splash data shown.
        sTInfoV2.recommendId = this.activity.splashData.recommendId;
        return sTInfoV2;
    }
}

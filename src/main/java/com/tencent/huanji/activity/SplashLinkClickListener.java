/*
 * Opens the splash link on a tap and cancels the countdown so the timer does not also jump to the
 * main screen. It also supplies the report info for this click.
 */
package com.tencent.huanji.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.st.page.STInfoV2;

class SplashLinkClickListener extends ClickAdapter {

    /**
     * Holds the link opened on a tap; an empty or null link makes the tap do nothing.
     */
    final String linkUrl;

    final SplashActivity activity;

    SplashLinkClickListener(SplashActivity splashActivity, String str) {
        this.activity = splashActivity;
        this.linkUrl = str;
    }

    @Override
    public void onViewClick(View view) {
        // On an empty link the countdown keeps running and will still go to the main screen.
        if (!TextUtils.isEmpty(this.linkUrl)) {
            LinkHandler.handleLink(this.activity, this.linkUrl);
            // The timer is cancelled only after the link has been handled, and only if one was
            // created.
            if (this.activity.countDownTimer != null) {
                this.activity.countDownTimer.cancel();
            }
        }
    }

    @Override
    public STInfoV2 getStInfo() {
        // Uses slot "02_001", which separates this click from the skip click's "01_001".
        STInfoV2 sTInfoV2 = new STInfoV2(202101, "02_001", 2000, "-1", 200);
        // The splash data must be set before a click is reported, since its recommend id is read
        // here.
        sTInfoV2.recommendId = this.activity.splashData.recommendId;
        return sTInfoV2;
    }
}

/*
 * Goes straight to the main screen on a tap, with no report info of its own.
 */
package com.tencent.huanji.activity;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {

    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        // skipToMain is also the countdown timer's end action.
        this.activity.skipToMain();
    }
}

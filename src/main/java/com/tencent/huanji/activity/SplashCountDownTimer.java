/*
 * Counts down on the splash screen. Each tick shows the whole seconds left, and the timer goes to
 * the main screen when it finishes.
 */
package com.tencent.huanji.activity;

import android.os.CountDownTimer;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

class SplashCountDownTimer extends CountDownTimer {

    final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity splashActivity, long j, long j2) {
        super(j, j2);
        this.activity = splashActivity;
    }

    @Override
    public void onTick(long j) {
        // Ticks are skipped while the text view is missing, but onFinish still navigates.
        if (this.activity.countDownText != null) {
            // Integer division rounds down, so 2999 ms left shows 2.
            this.activity.countDownText.setText(String.format(AstApp.getInstance().getResources().getString(R.string.jump), new Object[]{Long.valueOf(j / 1000)}));
        }
    }

    @Override
    public void onFinish() {
        // SplashLinkClickListener cancels the timer when a link opens, which stops this call.
        this.activity.skipToMain();
    }
}

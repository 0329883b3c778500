package com.tencent.huanji.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.manager.SplashManager;
import com.tencent.huanji.model.SplashInfo;

/**
 * Launcher screen: shows the stored splash for its run time with a skip countdown, then opens the
 * main screen. With no valid splash stored it opens the main screen at once.
 */
public class SplashActivity extends BaseActivity {

    TextView countDownText;
    CountDownTimer countDownTimer;
    SplashInfo splashData;
    private boolean skipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashData = SplashManager.getInstance().getValidSplash();
        if (splashData == null) {
            skipToMain();
            return;
        }
        setContentView(R.layout.activity_splash);
        ImageView image = (ImageView) findViewById(R.id.iv_splash);
        image.setImageBitmap(BitmapFactory.decodeFile(splashData.imagePath));
        image.setOnClickListener(new SplashLinkClickListener(this, splashData.target));
        countDownText = (TextView) findViewById(R.id.tv_count_down);
        countDownText.setOnClickListener(new SplashSkipStListener(this));
        SplashManager.getInstance().reportExposure(splashData);
        countDownTimer = new SplashCountDownTimer(this, splashData.runTime * 1000, 1000).start();
    }

    /** The timer's end and a skip click may both call this; only the first opens the main screen. */
    void skipToMain() {
        if (skipped) {
            return;
        }
        skipped = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startActivity(new Intent(this, SwitchPhoneActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getActivityPageId() {
        return 202101;
    }
}

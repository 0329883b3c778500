package com.tencent.huanji.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.huanji.R;

/**
 * First-run guide page; its button goes on to the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_btn).setOnClickListener(new GuideButtonClickListener(this));
    }

    void onGuideButtonClick() {
        startActivity(new Intent(this, SwitchPhoneActivity.class));
        finish();
    }
}

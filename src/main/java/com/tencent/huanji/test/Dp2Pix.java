/*
 * Test screen whose px2dp and dp2px views share one click listener, which is created with the
 * activity at field initialization and attached in onCreate.
 */
package com.tencent.huanji.test;

import android.os.Bundle;
import android.view.View;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;

public class Dp2Pix extends BaseActivity {
    View.OnClickListener clickListener = new Dp2PixClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_dp2pix);
        findViewById(R.id.px2dp).setOnClickListener(this.clickListener);
        findViewById(R.id.dp2px).setOnClickListener(this.clickListener);
    }
}

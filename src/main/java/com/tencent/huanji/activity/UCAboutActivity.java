/*
 * About page with a title bar, the app version from Global, and an announcement line whose click
 * goes to ProtocolLinkClickListener. Back and the title bar's listener both close it, and it
 * reports itself as page 2021 to the statistics layer.
 */
package com.tencent.huanji.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.st.page.STPageInfo;

public class UCAboutActivity extends BaseActivity {
    private WifiTransferTitleView titleView;
    private TextView versionText = null;
    private TextView announceText = null;
    private View.OnClickListener announceClickListener = new ProtocolLinkClickListener(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ucabout);
        initViews();
    }

    /**
     * The title listener is a new AboutDialogListener bound to this page; the announcement
     * listener is the field created with the instance.
     */
    public void initViews() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitleBgColor(getResources()
                .getColor(R.color.white));
        this.titleView.setTitle(getString(R.string.uc_about));
        this.titleView.setListener(new AboutDialogListener(this));
        
        this.versionText = (TextView)findViewById(R.id.tv_appver);
        this.versionText.setText(Global.getAppVersionName());
        
        this.announceText = (TextView)findViewById(R.id.tv_announce);
        this.announceText.setOnClickListener(this.announceClickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void closePage() {
        finish();
    }

    /**
     * Back finishes the page but is not consumed; the event still reaches super.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) {
            closePage();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public int getActivityPageId() {
        return 2021;
    }

    /**
     * Sets the scene on the inherited page info each time it is asked for, so the info always
     * reports 2021.
     */
    @Override
    public STPageInfo getStPageInfo() {
        this.stPageInfo.scene = getActivityPageId();
        return this.stPageInfo;
    }
}

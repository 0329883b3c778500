/*
 * Settings page that fills a plain list from a UserSettingAdapter built on the application
 * context. Back and the title bar's listener close it, and it reports itself as page 2020 for
 * statistics.
 */
package com.tencent.huanji.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.adapter.UserSettingAdapter;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.st.page.STPageInfo;

public class UCSettingActivity extends BaseActivity {
    private WifiTransferTitleView titleView;
    private ListView settingsList;
    private UserSettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ucsetting);
        initViews();
    }

    public void initViews() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitleBgColor(getResources().getColor(R.color.white));
        this.titleView.setTitle(getString(R.string.uc_setting));
        this.titleView.setListener(new SettingDialogListener(this));
        
        this.settingsList = (ListView) findViewById(R.id.listview);
        // Dividers are removed so rows sit directly against each other.
        this.settingsList.setDivider(null);
        // The adapter gets the application context, not this activity.
        this.settingAdapter = new UserSettingAdapter(AstApp.getInstance());
        this.settingsList.setAdapter(this.settingAdapter);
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
     * Back finishes the page, yet the event is still passed to super rather than consumed.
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
        return 2020;
    }

    /**
     * Stamps the scene on the inherited page info at every call, so it always carries 2020.
     */
    @Override
    public STPageInfo getStPageInfo() {
        this.stPageInfo.scene = getActivityPageId();
        return this.stPageInfo;
    }
}

/*
 * Lists APK entries passed in the "apk_list_key" string-list extra, shows their count and hands
 * loading to UninstallAppLoadTask on a background thread. It wires the clear text to
 * UninstallClearClickListener and forwards create and destroy to the adapter.
 */
package com.tencent.huanji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.WifiTransferTitleListener;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.txscrollview.TXRefreshListView;
import com.tencent.huanji.switchphone.UinstallAppAdapter;
import com.tencent.huanji.switchphone.UninstallAppItem;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;

public class SwitchPhoneUinstallAppActivity extends BaseActivity {

    private TXRefreshListView listView;
    private WifiTransferTitleView titleView;
    private TextView totalCountText;
    TextView clearText;
    Button installAllButton;
    RelativeLayout topLayout;
    RelativeLayout installAllLayout;
    RelativeLayout emptyLayout;
    UinstallAppAdapter adapter = null;
    ArrayList<UninstallAppItem> appItems = new ArrayList<>();
    ArrayList<String> apkList = null;
    Handler handler = new Handler();
    private WifiTransferTitleListener titleViewListener = new UninstallTitleViewListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_uninstallapp_layout);
        this.apkList = getIntent().getStringArrayListExtra("apk_list_key");
        // A null list must return early, because initViews reads apkList.size().
        if (this.apkList == null || this.apkList.size() == 0) {
            finish();
            if (this.apkList == null) {
                return;
            }
        }
        initViews();
        loadData();
        this.adapter.onActivityCreate();
    }

    private void loadData() {
        // Loading runs on a TemporaryThreadManager thread. The click listener can be set here
        // because initViews has already assigned clearText.
        TemporaryThreadManager.get().start(new UninstallAppLoadTask(this));
        this.clearText.setOnClickListener(new UninstallClearClickListener(this));
    }

    private void initViews() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitle(getString(R.string.noinstall_data));
        this.titleView.setListener(this.titleViewListener);
        this.topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        this.totalCountText = (TextView) findViewById(R.id.totalSizeTx);
        // For three entries this shows "共3个应用".
        this.totalCountText.setText("共" + this.apkList.size() + "个应用");
        this.clearText = (TextView) findViewById(R.id.clearTx);
        this.listView = (TXRefreshListView) findViewById(R.id.listview);
        this.listView.setDivider(null);
        this.adapter = new UinstallAppAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setCacheColorHint(android.R.color.transparent);
        this.installAllLayout = (RelativeLayout) findViewById(R.id.install_all_layout);
        this.installAllButton = (Button) findViewById(R.id.install_all_app_btn);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because adapter stays null if onCreate returned early.
        if (this.adapter != null) {
            this.adapter.onActivityDestroy();
        }
    }

    /**
     * Package-visible wrapper around finish().
     */
    final void closeActivity() {
        finish();
    }

    @Override
    public int getPageId() {
        return 20101907;
    }
}

package com.tencent.huanji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.adapter.SPMusicAdapter;
import com.tencent.huanji.adapter.SPVideoAdapter;
import com.tencent.huanji.component.FooterView;
import com.tencent.huanji.component.SwitchButton;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.similar.ScanListener;
import com.tencent.huanji.similar.SimilarImageManager;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.switchphone.OnEmptyListener;
import com.tencent.huanji.switchphone.OnPathsSelectedListener;
import com.tencent.huanji.switchphone.SPAlbumAdapter;
import com.tencent.huanji.switchphone.SPApkAdapterNew;
import com.tencent.huanji.switchphone.SPSettingsAdapter;
import com.tencent.huanji.switchphone.SwitchPhoneCallback;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TrafficFormatter;

import java.util.ArrayList;

/**
 * The items of one data type (intent extra "type"): photos by album (32), music (128), videos
 * (2048), apps (16) or documents (4096); the pick goes back to SelectItemsActivity on leaving.
 */
public class SubItemActivity extends BaseActivity implements SwitchPhoneCallback, OnPathsSelectedListener, OnEmptyListener {
    int itemType;
    boolean allSelected;
    View loadingView;
    View contentView;
    View emptyView;
    View listContainer;
    View countLayout;
    TextView tipTextView;
    SwitchButton switchButton;
    SPApkAdapterNew apkItemsHelper;
    SPAlbumAdapter selectItemsHelper;
    SPMusicAdapter type128ItemsHelper;
    SPVideoAdapter type2048ItemsHelper;
    SPSettingsAdapter type4096ItemsHelper;
    private TextView summaryView;
    private TextView selectAllView;
    private ListView listView;
    /** Held here: SimilarImageManager keeps its listeners weakly. */
    private ScanListener scanListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_item);
        this.itemType = getIntent().getIntExtra("type", 32);
        WifiTransferTitleView titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.select_title));
        titleView.setListener(new SubItemCloseListener(this));
        this.loadingView = findViewById(R.id.loading_view);
        this.contentView = findViewById(R.id.content_view);
        this.emptyView = findViewById(R.id.empty_view);
        this.listContainer = findViewById(R.id.list_container);
        this.countLayout = findViewById(R.id.count_layout);
        this.tipTextView = (TextView) findViewById(R.id.tip_text);
        this.summaryView = (TextView) findViewById(R.id.summary_text);
        this.selectAllView = (TextView) findViewById(R.id.select_all);
        this.switchButton = (SwitchButton) findViewById(R.id.switch_button);
        this.listView = (ListView) findViewById(R.id.listview);
        this.selectAllView.setOnClickListener(new SubItemCheckClickListener(this));
        this.emptyView.setOnClickListener(new SubItemClickListener(this));
        this.switchButton.setOnSwitchListener(new SubItemSwitchListener(this));
        this.switchButton.setVisibility(this.itemType == 16 ? View.VISIBLE : View.GONE);
        FooterView footerView = (FooterView) findViewById(R.id.footerview);
        footerView.updateContent(getString(R.string.select_ok));
        footerView.setFooterOnClickListener(new SubItemSelectClickListener(this));
        footerView.setVisibility(this.itemType == 32 ? View.VISIBLE : View.GONE);
        if (this.itemType == 32) {
            this.countLayout.setOnClickListener(new SimilarTipClickListener(this));
            this.scanListener = new SubItemResultCallback(this);
            SimilarImageManager.getInstance().addListener(this.scanListener);
            SimilarImageManager.getInstance().startScan();
        }
        refreshItems();
    }

    @Override
    public int getActivityPageId() {
        return 2004;
    }

    /** Builds the type's list again from the phone, keeping the pick it was opened with. */
    void refreshItems() {
        SubItemLoadingListener loadingListener = new SubItemLoadingListener(this);
        loadingListener.onLoadingChanged(true);
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected");
        BaseAdapter adapter;
        switch (this.itemType) {
            case 16:
                adapter = this.apkItemsHelper = new SPApkAdapterNew(this, selected, this);
                break;
            case 128:
                adapter = this.type128ItemsHelper = new SPMusicAdapter(this, selected, this);
                break;
            case 2048:
                adapter = this.type2048ItemsHelper = new SPVideoAdapter(this, selected, this);
                break;
            case 4096:
                adapter = this.type4096ItemsHelper = new SPSettingsAdapter(this, 4096, getIntent().getStringArrayListExtra("items"), selected, this);
                break;
            default:
                this.selectItemsHelper = new SPAlbumAdapter(this, this, this, this);
                this.selectItemsHelper.load(selected);
                adapter = this.selectItemsHelper;
        }
        this.listView.setAdapter(adapter);
        this.listView.setEmptyView(this.emptyView);
        loadingListener.onLoadingChanged(false);
    }

    ArrayList<String> getSelected() {
        switch (this.itemType) {
            case 16:
                return this.apkItemsHelper.getSelected();
            case 128:
                return this.type128ItemsHelper.getSelected();
            case 2048:
                return this.type2048ItemsHelper.getSelected();
            case 4096:
                return this.type4096ItemsHelper.getSelected();
            default:
                return this.selectItemsHelper.getSelected();
        }
    }

    /** Hands the pick back to the choose-data screen and closes. */
    void sendSelected(ArrayList<String> selected) {
        Intent data = new Intent();
        data.putExtra("type", this.itemType);
        data.putStringArrayListExtra("selected", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSelectionChanged(boolean allSelected, long size, String description) {
        this.allSelected = allSelected;
        this.summaryView.setText(description + "  " + TrafficFormatter.format(size));
        this.selectAllView.setText(allSelected ? R.string.dis_select_all : R.string.select_all);
    }

    /** An album row: pick its photos one by one. */
    @Override
    public void onPathsSelected(String bucketName, ArrayList<String> paths) {
        PicSelectActivity.bucket = this.selectItemsHelper.getBucket(bucketName);
        startActivityForResult(new Intent(this, PicSelectActivity.class), 32);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32 && this.selectItemsHelper != null) {
            HandlerUtils.getMainHandler().post(new SubItemRefreshRunnable(this));
        }
    }

    @Override
    public void onEmptyChanged(boolean empty) {
        HandlerUtils.getMainHandler().post(new SubItemEmptyRunnable(this, empty));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendSelected(getSelected());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (this.apkItemsHelper != null) {
            this.apkItemsHelper.release();
        }
        SimilarImageManager.getInstance().removeListener(this.scanListener);
        super.onDestroy();
    }

    static void stReport(SubItemActivity activity, String slot, int actionId, String extra) {
        STInfoV2 info = new STInfoV2(activity.getActivityPageId(), slot + "_001", activity.getActivityPrePageId(), "-1", actionId);
        info.extraData = extra;
        STReporter.reportPage(info);
    }

    /** A click on one item of a list: slot, action, its new state ("1" picked) and extra data. */
    public static void report(Context context, String slot, int actionId, String status, String extra) {
        STInfoV2 info = STInfoFactory.createInfo(context, actionId);
        if (info != null) {
            info.slotId = slot;
            info.status = status;
            info.extraData = extra;
            STReporter.reportPage(info);
        }
    }
}

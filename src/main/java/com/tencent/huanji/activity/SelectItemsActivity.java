package com.tencent.huanji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.FooterView;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.localres.ApkChangeListener;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.similar.ScanListener;
import com.tencent.huanji.similar.SimilarImageManager;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.switchphone.OnActionListener;
import com.tencent.huanji.switchphone.SelectAdapter;
import com.tencent.huanji.switchphone.SwitchPhoneManager;

import java.util.ArrayList;

/**
 * Old phone, after joining: the data types with their counts; a row's check picks the whole type,
 * its arrow opens the type's own list (SubItemActivity), the footer sends the pick.
 */
public class SelectItemsActivity extends BaseActivity implements OnActionListener {
    static boolean loaded;
    SelectAdapter adapter;
    SwitchPhoneManager switchManager;
    ApkChangeListener apkCallback;
    View bottomBar;
    boolean allSelected;
    /** Held here: SimilarImageManager keeps its listeners weakly. */
    private ScanListener scanListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_items);
        WifiTransferTitleView titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.select_title));
        titleView.setListener(new ExitCallback(this));
        this.adapter = new SelectAdapter(this, this);
        ((ListView) findViewById(R.id.listview)).setAdapter(this.adapter);
        findViewById(R.id.select_toggle).setOnClickListener(new ToggleClickListener(this));
        FooterView footerView = (FooterView) findViewById(R.id.footerview);
        footerView.updateContent(getString(R.string.select_send));
        footerView.setFooterOnClickListener(new SelectItemsSendListener(this));
        this.bottomBar = findViewById(R.id.permission_bar);
        this.bottomBar.setOnClickListener(new PermissionClickListener(this));
        this.bottomBar.postDelayed(new HideViewRunnable(this), 3000);
        this.switchManager = SwitchPhoneManager.getInstance(this);
        this.switchManager.setStateListener(new SwitchListenerAdapter(this));
        this.switchManager.setViewListener(new SwitchPhoneCallback(this));
        this.apkCallback = new ApkCallbackAdapter(this);
        ApkManager.getInstance().registerApkCallback(this.apkCallback);
        this.scanListener = new SelectItemsResultCallback(this);
        SimilarImageManager.getInstance().addListener(this.scanListener);
        SimilarImageManager.getInstance().startScan();
        this.adapter.loadAll();
    }

    @Override
    public int getActivityPageId() {
        return 2003;
    }

    /** Opens the type's own list with its current pick; the new pick comes back in onActivityResult. */
    @Override
    public void onAction(int type) {
        Intent intent = new Intent(this, SubItemActivity.class);
        intent.putExtra("type", type);
        intent.putStringArrayListExtra("items", this.adapter.getItems(type));
        intent.putStringArrayListExtra("selected", this.adapter.getSelectedItems(type));
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra("selected");
            this.adapter.setSelectedItems(requestCode, selected);
            this.allSelected = this.adapter.isAllChecked();
        }
    }

    /** Asks before leaving: leaving closes the connection. */
    void handleClose() {
        ExitDialogInfo info = new ExitDialogInfo(this);
        info.contentRes = getString(R.string.select_exit_tips);
        info.lBtnTxtRes = getString(R.string.select_exit_stay);
        info.rBtnTxtRes = getString(R.string.select_exit_leave);
        DialogHelper.show(this, info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ApkManager.getInstance().unRegisterApkCallback(this.apkCallback);
        SimilarImageManager.getInstance().removeListener(this.scanListener);
        super.onDestroy();
    }

    public static void setLoaded(boolean value) {
        loaded = value;
    }

    static void stReport(SelectItemsActivity activity, String slot, int actionId, String extra) {
        STInfoV2 info = new STInfoV2(activity.getActivityPageId(), slot + "_001", activity.getActivityPrePageId(), "-1", actionId);
        info.extraData = extra;
        STReporter.reportPage(info);
    }
}

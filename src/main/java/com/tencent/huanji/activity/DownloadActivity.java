package com.tencent.huanji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.adapter.DownloadInfoMultiAdapter;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.invalidater.ViewInvalidateMessage;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.module.AppDetailManager;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;

/**
 * The download manager screen: unfinished and finished downloads and the local APKs, in groups.
 * On opening it also asks the server for the apps listed in apk.jce (the old phone's apps) and
 * adds a download for each; download and APK events redraw the list.
 */
public class DownloadActivity extends BaseActivity implements JceStructCallback, UIEventListener {

    private static final int[] EVENTS = {1002, 1003, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012, 1013, 1015, 1220};

    public DownloadInfoMultiAdapter adapter;
    public AppDetailManager appDetailEngine = new AppDetailManager();
    public int createdTaskCount;
    public View floatingHeader;
    public boolean isLoadFailed;
    public ExpandableListView listView;
    public SimpleAppModel selectedApp;
    DownloadTask selectedTask;
    public int selectedGroupPosition;
    private final Handler handler = new DownloadActivityHandler(this);
    private DownloadScrollListener scrollListener;
    private WifiTransferTitleView titleView;
    private View failView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.download_title));
        titleView.setListener(new DownloadActivityCallback(this));
        titleView.hideDownloadArea();
        floatingHeader = findViewById(R.id.floating_header);
        failView = findViewById(R.id.load_fail_view);
        failView.setOnClickListener(new DownloadRefreshClickListener(this));
        listView = (ExpandableListView) findViewById(R.id.download_list);
        adapter = new DownloadInfoMultiAdapter(this, listView);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new DownloadGroupClickListener(this));
        listView.setOnChildClickListener(this::onChildClick);
        scrollListener = new DownloadScrollListener(this);
        listView.setOnScrollListener(scrollListener);
        for (int id : EVENTS) {
            AstApp.getInstance().getEventController().addUIEventListener(id, this);
        }
        reload();
    }

    @Override
    protected void onDestroy() {
        for (int id : EVENTS) {
            AstApp.getInstance().getEventController().removeUIEventListener(id, this);
        }
        appDetailEngine.unregister(this);
        super.onDestroy();
    }

    /** Shows the tasks and asks for the apps still to be added. */
    void reload() {
        failView.setVisibility(isLoadFailed ? View.VISIBLE : View.GONE);
        adapter.refreshList();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        TemporaryThreadManager.get().start(new ApkListLoadRunnable(this));
    }

    /** Redraws through the list's invalidater, so nothing moves under a scrolling finger. */
    void handleRefresh() {
        scrollListener.dispatchMessage(new ViewInvalidateMessage(1, null, adapter.getInvalidateHandler()));
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    /** The floating header names the group of the first row on screen. */
    void updateFloatingHeader() {
        int first = listView.getFirstVisiblePosition();
        int group = ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(first));
        if (first == 0 || group < 0 || group >= adapter.getGroupCount()) {
            floatingHeader.setVisibility(View.GONE);
            return;
        }
        ((TextView) floatingHeader).setText(adapter.getGroupTitle(group));
        floatingHeader.setVisibility(View.VISIBLE);
    }

    /** A local APK row: opens the app when it is installed at least at that version, else installs the file. */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (groupPosition != DownloadInfoMultiAdapter.GROUP_LOCAL) {
            return false;
        }
        selectedTask = adapter.getChild(groupPosition, childPosition).appInfo;
        selectedApp = new SimpleAppModel();
        selectedApp.packageName = selectedTask.packageName;
        selectedApp.versionCode = selectedTask.versionCode;
        TemporaryThreadManager.get().start(new InstalledApkInfoRunnable(this));
        return true;
    }

    void onInstalledApkInfo(LocalApkInfo installed) {
        if (installed != null && installed.mVersionCode >= selectedApp.versionCode) {
            DownloadEventHandler.getInstance().launchApp(selectedApp.packageName);
        } else {
            DownloadEventHandler.getInstance().installTask(selectedTask, false);
        }
    }

    // ---- app details of apk.jce

    @Override
    public void onStructResultById(int seq, JceStruct request, JceStruct response) {
        if (!(response instanceof SyncGetAppDetailResponse) || ((SyncGetAppDetailResponse) response).retCode != 0
                || ((SyncGetAppDetailResponse) response).cardList == null) {
            HandlerUtils.getMainHandler().post(new SetFailStatusRunnable(this));
            return;
        }
        int index = 0;
        createdTaskCount = ((SyncGetAppDetailResponse) response).cardList.size();
        for (CardItem card : ((SyncGetAppDetailResponse) response).cardList) {
            SimpleAppModel model = AppModelFactory.fromCardItem(card);
            index++;
            if (model == null) {
                continue;
            }
            DownloadTask task = DownloadProxy.getInstance().getDownloadTask(model);
            boolean created = task == null;
            STInfoV2 stInfo = STInfoFactory.createInfoWithModel(this, model, "03_001", 900, null);
            if (created) {
                task = DownloadTask.create(model, STInfoUtils.toStatInfo(stInfo));
                task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                DownloadProxy.getInstance().addTask(task);
                DownloadProxy.getInstance().startDownload(task.taskKey);
            }
            HandlerUtils.getMainHandler().post(new DownloadStatusUpdateRunnable(this, index));
            TemporaryThreadManager.get().start(new StatReportRunnable(this, stInfo, created, task));
        }
        HandlerUtils.getMainHandler().post(new NotifyDataChangedRunnable(this));
    }

    @Override
    public void onStructResult(int seq, int errorCode, JceStruct request, JceStruct response) {
        isLoadFailed = true;
        HandlerUtils.getMainHandler().post(new DownloadStatusFailRunnable(this));
        HandlerUtils.getMainHandler().post(() -> failView.setVisibility(View.VISIBLE));
    }
}

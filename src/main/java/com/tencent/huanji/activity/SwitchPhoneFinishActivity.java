/*
 * Shows the screen at the end of a phone switch, with two layouts chosen by the phone status that
 * onCreate reads from Global. On the new phone it fills a list that has a header and a footer. It
 * registers app-detail and installed-apps callbacks, starts FinishPageInitTask on a background
 * thread and tells SwitchPhoneManager to handle the finish. On the old phone it shows a bottom
 * recycling panel, requests recycling info, and opens a link when the action text is tapped. Both
 * layouts listen for connectivity, so a reconnect re-sends any request whose result fields or
 * flags are still unset. The callback, listener and task objects each receive this activity and
 * share its package-visible fields.
 */
package com.tencent.huanji.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.adapter.SwitchPhoneFinishAdapter;
import com.tencent.huanji.component.CommentFooterView;
import com.tencent.huanji.component.SPFinishHeaderView;
import com.tencent.huanji.component.SPFinishMicroLauncherCardView;
import com.tencent.huanji.component.WifiTransferTitleListener;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.txscrollview.TXGetMoreListView;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.component.txscrollview.TXScrollViewBase;
import com.tencent.huanji.download.DownloadStateHelper;
import com.tencent.huanji.download.DownloadTaskInfo;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.manager.NetworkMonitor;
import com.tencent.huanji.manager.NetworkManager;
import com.tencent.huanji.module.AppDetailModel;
import com.tencent.huanji.module.InstalledAppsLoader;
import com.tencent.huanji.module.RecyclingInfoCallback;
import com.tencent.huanji.module.RecyclingInfoModel;
import com.tencent.huanji.module.callback.AppDetailCallback;
import com.tencent.huanji.module.callback.InstalledAppsCallback;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.InstalledAppItem;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoBuilder;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.page.STPageInfo;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SwitchPhoneFinishActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, NetworkMonitor.ConnectivityChangeListener {

    private Context context = null;
    private WifiTransferTitleView titleView = null;
    TXGetMoreListView listView = null;
    SwitchPhoneFinishAdapter adapter = null;
    InstalledAppsLoader installedAppsLoader = null;
    /**
     * Rows handed to the adapter: String group titles mixed with models, hence the Object element
     * type.
     */
    public ArrayList<Object> dataList = new ArrayList<>();
    private RelativeLayout bottomLayout = null;
    private TXImageView recyclingIcon = null;
    private TextView recyclingInfoText = null;
    private TextView recyclingActionText = null;
    SPFinishHeaderView headerView = null;
    CommentFooterView footerView = null;
    AppDetailModel appDetailModel = null;
    /**
     * hasMore, pageContext and installedAppItems together form the paging state that each
     * installedAppsLoader.sendRequest call passes back.
     */
    boolean hasMore = false;
    byte[] pageContext = null;
    ArrayList<InstalledAppItem> installedAppItems = new ArrayList<>();
    /**
     * Overwritten in onCreate, then used to pick the layout, the retried requests in onConnected
     * and the page id.
     */
    Global.PhoneStatus phoneStatus = Global.PhoneStatus.OLD_PHONE;
    RecyclingInfoModel recyclingInfoModel = null;
    SyncGetRecyclingPoInfoResponse recyclingInfo = null;
    /**
     * While either flag is false, onConnected re-sends the matching request.
     */
    boolean appDetailLoaded = false;
    boolean appListLoaded = false;
    int firstCount = 0;
    int secondCount = 0;
    int thirdCount = 0;
    /**
     * Each callback and listener is built once per activity. The three model callbacks are
     * registered in onCreate and unregistered in onDestroy.
     */
    private AppDetailCallback appDetailCallback = new FinishAppDetailCallback(this);
    public InstalledAppsCallback installedAppsCallback = new FinishInstalledAppsCallback(this);
    private RecyclingInfoCallback recyclingInfoCallback = new FinishRecyclingInfoCallback(this);
    private WifiTransferTitleListener titleViewListener = new FinishTitleViewListener(this);
    private Animation.AnimationListener animationListener = new FinishAnimationListener(this);
    Animation.AnimationListener secondAnimationListener = new FinishSecondAnimationListener(this);
    Runnable pendingTask = new FinishPendingTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Read only once, so a later status change does not switch the screen that is already
        // built.
        this.phoneStatus = Global.getPhoneStatus();
        if (Global.PhoneStatus.NEW_PHONE == this.phoneStatus) {
            setContentView(R.layout.new_phone_finish_activity);
            initNewPhoneViews();
            this.appDetailModel = new AppDetailModel();
            this.appDetailModel.register(this.appDetailCallback);
            this.installedAppsLoader = new InstalledAppsLoader();
            this.installedAppsLoader.register(this.installedAppsCallback);
            TemporaryThreadManager.get().start(new FinishPageInitTask(this));
            SwitchPhoneManager.getInstance(this.context).handleFinish();
        } else {
            setContentView(R.layout.old_phone_finish_activity);
            initOldPhoneViews();
            this.recyclingInfoModel = new RecyclingInfoModel();
            this.recyclingInfoModel.register(this.recyclingInfoCallback);
            this.recyclingInfoModel.sendRequest();
        }
        // Registered in both branches so that onConnected can retry. onDestroy removes it again.
        NetworkManager.getInstance().addConnectivityListener(this);
        logReport(this, "-1", "", 100);
    }

    @Override
    protected void onDestroy() {
        // Each model is null unless its branch of onCreate created it, so every unregister is
        // guarded.
        if (this.appDetailModel != null) {
            this.appDetailModel.unregister(this.appDetailCallback);
        }
        if (this.installedAppsLoader != null) {
            this.installedAppsLoader.unregister(this.installedAppsCallback);
        }
        if (this.recyclingInfoModel != null) {
            this.recyclingInfoModel.unregister(this.recyclingInfoCallback);
        }
        NetworkManager.getInstance().removeConnectivityListener(this);
        super.onDestroy();
    }

    /**
     * Appends the package name of each APK download in DOWNLOADED state to the given list, or to a
     * new one if it is null, and returns that same list. Names that are empty or already present
     * are skipped. For example, tasks (ticket A, pkg x, downloaded), (A, pkg y) and (B, pkg x,
     * downloaded) yield just [x]: the second A task is dropped, and x is not added twice.
     */
    public ArrayList<String> getDownloadedPackages(ArrayList<String> arrayList) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<String> arrayList2 = arrayList == null ? new ArrayList<>() : arrayList;
        ArrayList<DownloadTaskInfo> downloadInfos = DownloadProxy.getInstance().getDownloadTaskList(SimpleDownloadInfo.DownloadType.APK, true);
        if (downloadInfos != null && downloadInfos.size() > 0) {
            int size = downloadInfos.size();
            HashSet hashSet = new HashSet(size);
            ArrayList arrayList3 = new ArrayList(size);
            // keep only the first task for each download ticket
            for (int i = 0; i < size; i++) {
                DownloadTaskInfo downloadTaskInfo = downloadInfos.get(i);
                if (!hashSet.contains(downloadTaskInfo.downloadTicket)) {
                    hashSet.add(downloadTaskInfo.downloadTicket);
                    arrayList3.add(downloadTaskInfo);
                }
            }
            // Second pass over the unique tasks only.
            Iterator it = arrayList3.iterator();
            while (it.hasNext()) {
                DownloadTaskInfo downloadTaskInfo2 = (DownloadTaskInfo) it.next();
                if (downloadTaskInfo2 != null) {
                    AppConst.AppState appState = DownloadStateHelper.getAppState(downloadTaskInfo2);
                    if (AppConst.AppState.DOWNLOADED == appState && !TextUtils.isEmpty(downloadTaskInfo2.packageName) && !arrayList2.contains(downloadTaskInfo2.packageName)) {
                        arrayList2.add(downloadTaskInfo2.packageName);
                    }
                }
            }
        }
        XLog.i("SwitchPhoneFinishActivity", "getDownloadedList cost time : " + (System.currentTimeMillis() - currentTimeMillis));
        return arrayList2;
    }

    /**
     * Appends every non-system installed package name to the given list, or to a new one, skipping
     * null entries, empty names and duplicates. The List.contains check makes each insertion
     * linear in the list size.
     */
    public ArrayList<String> getAllInstalledPackages(ArrayList<String> arrayList) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<String> arrayList2 = arrayList == null ? new ArrayList<>() : arrayList;
        List<PackageInfo> packageInfos = ApkUtils.getInstalledPackages(this.context);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                if (!(packageInfo == null || packageInfo.applicationInfo == null)) {
                    if (!ApkUtils.isSystemApp(packageInfo.applicationInfo.flags)) {
                        String packageName = packageInfo.packageName;
                        if (!TextUtils.isEmpty(packageName) && !arrayList2.contains(packageName)) {
                            arrayList2.add(packageName);
                        }
                    }
                }
            }
        }
        XLog.i("SwitchPhoneFinishActivity", "getAllInstalledList cost time : " + (System.currentTimeMillis() - currentTimeMillis));
        return arrayList2;
    }

    /**
     * Returns true as soon as a SimpleAppModel with the same appId appears. String title rows and
     * other types are ignored, and a null or empty list gives false.
     */
    private boolean containsAppId(ArrayList<Object> arrayList, long appId) {
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<Object> it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof SimpleAppModel) {
                    SimpleAppModel simpleAppModel = (SimpleAppModel) next;
                    if (simpleAppModel != null && appId == simpleAppModel.appId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Concatenates each card's cardInfo.name followed by a comma, so names "a" and "b" give "a,b,"
     * and an empty list gives "".
     */
    public String joinCardNames(ArrayList<CardItem> arrayList) {
        String result = "";
        Iterator<CardItem> it = arrayList.iterator();
        while (true) {
            String current = result;
            if (!it.hasNext()) {
                return current;
            }
            result = current + it.next().cardInfo.name + ",";
        }
    }

    private void initNewPhoneViews() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitle(getString(R.string.switch_phone_finish));
        this.titleView.setListener(this.titleViewListener);
        this.listView = (TXGetMoreListView) findViewById(R.id.listview);
        this.listView.setDivider(null);
        this.listView.setOnScrollListener(this);
        this.headerView = new SPFinishHeaderView(this.context);
        this.listView.addHeaderView(this.headerView);
        this.footerView = new CommentFooterView(this.context, TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_VERTICAL, TXScrollViewBase.ScrollMode.NONE);
        this.listView.addFooterView(this.footerView);
        this.adapter = new SwitchPhoneFinishAdapter(this.context);
        this.listView.setAdapter(this.adapter);
        this.listView.addClickLoadMore();
        this.listView.setShowLoadFinish(true);
        this.listView.setNeedShowSeaLevel(false);
    }

    private void initOldPhoneViews() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitle(getString(R.string.switch_phone_send_finish));
        this.titleView.setListener(this.titleViewListener);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        this.recyclingInfoText = (TextView) findViewById(R.id.tv_recycling_info);
        this.recyclingIcon = (TXImageView) findViewById(R.id.iv_recycling_icon);
        this.recyclingActionText = (TextView) findViewById(R.id.tv_recycling_action);
        this.recyclingActionText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recycling_action:
                XLog.i("SwitchPhoneFinishActivity", "*** tv_recycling_action ***");
                // Reported before the null check, so every tap is logged, even before the
                // recycling info has arrived.
                logReport(this.context, "01", "", 200);
                if (this.recyclingInfo != null) {
                    // Fallback target, used when the response has no actionUrl. A tap does nothing
                    // until recyclingInfo is set.
                    String url = "tsp://webview?url=http%3a%2f%2fmobile.huishoubao.com%2fmobile%2fgetBrands.html%3fpid%3d1078%26mode%3d0%26goback%3d1";
                    if (!TextUtils.isEmpty(this.recyclingInfo.actionUrl)) {
                        url = this.recyclingInfo.actionUrl;
                    }
                    Bundle bundle = new Bundle();
                    LinkHandler.openLink(this.context, url, bundle);
                    XLog.i("SwitchPhoneFinishActivity", "url : " + url);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Puts the group title at index 0 and, for a non-null model, the card at index 1, so the card
     * sits directly below its title. With a null model, i stays 1 and the title is removed again,
     * which leaves dataList as it was before the refresh.
     */
    private void showMicroLauncherCard(SimpleAppModel simpleAppModel) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.add(0, getString(R.string.sp_finish_group_title1));
        int i = 1;
        if (simpleAppModel != null) {
            SPFinishMicroLauncherCardView.Model model = new SPFinishMicroLauncherCardView.Model();
            model.title = getString(R.string.restore_qlauncher_style);
            model.content = getString(R.string.micro_launcher_support);
            model.iconResID = R.string.icon_photo;
            model.simpleAppModel = simpleAppModel;
            model.slot = "02";
            this.dataList.add(1, model);
            i = 2;
        }
        // drop the group title when no card follows it
        if (1 == i) {
            this.dataList.remove(0);
        }
        if (this.adapter != null) {
            this.adapter.refreshData(this.dataList);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the icon and text only when recyclingInfo is present, but changes visibility either
     * way. The report is sent whenever bottomLayout exists, whether it is being shown or hidden.
     */
    private void updateRecyclingView(boolean visible) {
        if (this.recyclingInfo != null) {
            if (this.recyclingIcon != null) {
                this.recyclingIcon.updateImageView(this.recyclingInfo.iconUrl, R.drawable.apk_icon, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
            }
            if (this.recyclingInfoText != null) {
                this.recyclingInfoText.setText(this.recyclingInfo.desc);
            }
        }
        if (this.bottomLayout != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.bottomLayout.setVisibility(visible ? 0 : 8);
            logReport(this.context, "01", "", 100);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Requests the next page only when scrolling has stopped (0 is SCROLL_STATE_IDLE) with the
        // last row visible and hasMore set.
        if (scrollState == 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && this.hasMore && this.installedAppsLoader != null) {
            this.installedAppsLoader.sendRequest(this.pageContext, null, this.installedAppItems, null);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onConnected(APN apn) {
        XLog.i("SwitchPhoneFinishActivity", "*** onConnected ***");
        // retry the requests that have not succeeded yet
        if (Global.PhoneStatus.NEW_PHONE == this.phoneStatus) {
            // The detail request is retried only when the database checked by isQlauncherDbExists
            // is present. The fixed package name is its single parameter.
            if (!this.appDetailLoaded && isQlauncherDbExists()) {
                ArrayList<AppDetailParam> arrayList = new ArrayList<>();
                AppDetailParam appDetailParam = new AppDetailParam();
                appDetailParam.packageName = "com.tencent.qlauncher.lite";
                arrayList.add(appDetailParam);
                this.appDetailModel.sendRequest(arrayList);
            }
            // Re-sent only while no page context is stored, so a reconnect retries the first page
            // but never repeats a later one.
            if (!this.appListLoaded && this.pageContext == null) {
                this.installedAppsLoader.sendRequest(this.pageContext, null, this.installedAppItems, null);
                return;
            }
            return;
        }
        // Old phone: retry until a recycling response has been stored.
        if (this.recyclingInfo == null && this.recyclingInfoModel != null) {
            this.recyclingInfoModel.sendRequest();
        }
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN previousApn, APN currentApn) {
    }

    /**
     * getDatabasePath resolves the name inside this app's own database directory, and the result
     * is whether that file exists.
     */
    public boolean isQlauncherDbExists() {
        File databasePath = getDatabasePath("qlauncher_order.db");
        if (databasePath != null) {
            XLog.i("SwitchPhoneFinishActivity", "file.getAbsolutePath() : " + databasePath.getAbsolutePath() + ", file.exists() : " + databasePath.exists());
            return databasePath.exists();
        }
        return false;
    }

    @Override
    public int getPageId() {
        // Two separate page ids, one per phone status.
        return Global.PhoneStatus.NEW_PHONE == this.phoneStatus ? 2005 : 2013;
    }

    @Override
    public STPageInfo getPageInfo() {
        // stPageInfo comes from BaseActivity. The scene is set on every call so that it follows
        // phoneStatus.
        this.stPageInfo.scene = getPageId();
        return this.stPageInfo;
    }

    /**
     * Static so that it can be called with any Context. It builds an STInfoV2 for the action id,
     * sets the slot and extra data, and sends it through STReporter.reportPage.
     */
    public static void logReport(Context context, String slotId, String extraData, int actionId) {
        XLog.i("SwitchPhoneFinishActivity", "[logReport] ---> actionId = " + actionId + ", slotId = " + slotId + ", extraData = " + extraData);
        STInfoV2 buildSTInfo = STInfoBuilder.buildSTInfo(context, actionId);
        buildSTInfo.slotId = slotId;
        buildSTInfo.extraData = extraData;
        STReporter.reportPage(buildSTInfo);
    }
}

/*
 * Shows the screen that ends a phone-to-phone transfer, with one of two layouts chosen once in
 * onCreate from the phone role and an optional "recommend" intent extra. The receiving side shows
 * a list of recommended apps that pages in more entries over the network, plus a delayed icon
 * animation started the first time the window gains focus. The sending side shows a bottom panel
 * whose text and click link come from a device-recycling info request. Both sides listen for
 * connectivity so that pending requests are sent once a network comes up. They also report page
 * and click statistics through logReport.
 */
package com.tencent.huanji.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.adapter.RMDPhoneFinishAdapterV2;
import com.tencent.huanji.component.CommentFooterView;
import com.tencent.huanji.component.RMDSPFinishHeaderView;
import com.tencent.huanji.component.WifiTransferTitleListener;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.txscrollview.TXGetMoreListView;
import com.tencent.huanji.component.txscrollview.TXScrollViewBase;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.manager.NetworkManager;
import com.tencent.huanji.manager.NetworkMonitor;
import com.tencent.huanji.module.AppDetailManager;
import com.tencent.huanji.module.AppListCallback;
import com.tencent.huanji.module.GetRecyclingPoInfoEngine;
import com.tencent.huanji.module.SyncRequestManager;
import com.tencent.huanji.module.callback.AppRecomCardCallback;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.module.task.startup.StatInitTask;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.InstalledAppItem;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.page.STPageInfo;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RMDPhoneFinishActivityV2 extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        UIEventListener, NetworkMonitor.ConnectivityChangeListener
{
    /**
     * Set to the activity itself in onCreate; used wherever helpers need a Context.
     */
    private Context activityContext = null;
    private WifiTransferTitleView titleView = null;

    /**
     * Created only by initNewPhoneViews, so it stays null on the old-phone layout, as do the
     * adapter, header and footer.
     */
    TXGetMoreListView listView = null;
    RMDPhoneFinishAdapterV2 adapter = null;

    /**
     * Exists only on the new-phone layout; every use is null-checked so the old-phone path can
     * share the connectivity and scroll callbacks.
     */
    SyncRequestManager syncManager = null;
    GetRecyclingPoInfoEngine recyclingEngine = null;
    /**
     * Mixed list fed to the adapter, holding String group titles and SimpleAppModel entries, in
     * the order shown.
     */
    public ArrayList<Object> itemList = new ArrayList<Object>();

    private LinearLayout bottomLayout = null;
    private TextView recyclingInfoText = null;
    private TextView recyclingActionText = null;

    private TextView finishedTipText = null;
    private TextView recommendTipText = null;
    private RelativeLayout successfulFinishLayout = null;

    RMDSPFinishHeaderView headerView = null;
    CommentFooterView footerView = null;
    AppDetailManager appDetailRequester = null;
    /**
     * Gates paging in onScrollStateChanged; the next page is only requested while this is true.
     */
    boolean hasMoreData = false;
    /**
     * Paging context passed back with each recommendation request; null means no page has been
     * loaded yet, which is the condition onConnected checks before sending the first request.
     */
    byte[] syncBuffer = null;

    /**
     * Sent with every recommendation request; starts empty.
     */
    ArrayList<InstalledAppItem> installedApps = new ArrayList<InstalledAppItem>();

    /**
     * Starts as OLD_PHONE and is replaced in onCreate by the global phone role, before any
     * lifecycle or page-id method reads it.
     */
    private Global.PhoneStatus phoneStatus = Global.PhoneStatus.OLD_PHONE;

    /**
     * Stays null until the recycling info arrives; onClick and updateBottomLayout do nothing with
     * it while it is null.
     */
    SyncGetRecyclingPoInfoResponse recyclingInfo = null;

    /**
     * Checked in onConnected so that the app detail request and the first recommendation request
     * go out only while these are still false.
     */
    boolean appListSent = false;
    boolean syncStarted = false;

    int flyOffsetX = 0, flyOffsetY = 0, flyOffsetZ = 0;

    ImageView flyOrgIcon1 = null;
    ImageView flyOrgIcon2 = null;
    ImageView flyOrgIcon3 = null;

    RelativeLayout phoneLayout = null;

    ImageView flyIcon1 = null;
    ImageView flyIcon2 = null;
    ImageView flyIcon3 = null;

    TextView tipsInfoText = null;

    private RelativeLayout flyLayout = null;

    ImageView successBgImage = null;
    ImageView successIcon1 = null;
    ImageView successIcon2 = null;

    RelativeLayout phoneContainer = null;
    LinearLayout animContainer = null;

    AnimationSet flyInAnimSet1 = null;
    AnimationSet flyInAnimSet2 = null;
    AnimationSet flyInAnimSet3 = null;
    AnimationSet flyInAnimSet4 = null;

    Animation blinkAnim1 = null;
    Animation blinkAnim2 = null;

    AnimationSet successAnimSet1 = null;
    AnimationSet successAnimSet2 = null;

    int animStep = 0;
    /**
     * Set the first time the window gains focus so the fly animation is posted at most once per
     * activity instance.
     */
    private boolean animStarted = false;
    
    /**
     * Each callback holds a reference to this activity and is registered with its request manager
     * in onCreate.
     */
    private JceStructCallback moduleEventCallback = new AppDetailCallback(this);
    public AppRecomCardCallback syncEventCallback = new RecommendCardCallback(this);
    private AppListCallback uiEventCallback = new RecyclingInfoCallback(this);
    private WifiTransferTitleListener titleViewListener = new FinishCallback(this);
    
    Runnable flyRunnable = new LoadRecommendRunnable(this);
    Animation.AnimationListener flyAnimListener1 = new FinishAnimationChainListener(this);
    Animation.AnimationListener flyAnimListener2 = new FinishViewShowListener(this);
    Animation.AnimationListener flyAnimListener3 = new FinishIconShowListener(this);
    Animation.AnimationListener flyAnimListener4 = new FinishLastIconListener(this);
    Animation.AnimationListener flyAnimListener5 = new FinishIconHideListener(this);
    Animation.AnimationListener flyAnimListener6 = new FinishAlphaAnimListener(this);
    Animation.AnimationListener flyAnimListener7 = new HidePanelAnimationListener(this);
    Animation.AnimationListener flyAnimListener8 = new LoadingFinishAnimListener(this);

    private Animation.AnimationListener fadeOutListener = new SuccessFinishAnimListener(this);

    @Override
    public void handleUIEvent(Message msg) {
        int what = msg.what;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Picks the layout: the new-phone layout is used when the phone role is NEW_PHONE or when
        // the intent carries extra "recommend", so an old phone opened with that extra also gets
        // the recommendation list. Only that branch creates the detail and sync requesters and
        // starts the background app-list task. The other branch builds the recycling panel and
        // fires its request at once. The page-view report and the two UI event listeners are added
        // on both paths, and onDestroy removes the listeners.
        super.onCreate(savedInstanceState);
        this.activityContext = this;
        SwitchPhoneManager.ensureInitialized();
        this.phoneStatus = Global.getPhoneStatus();
        Intent i = getIntent();
        Bundle e = i.getExtras();
        if (Global.PhoneStatus.NEW_PHONE == this.phoneStatus || (e != null && "recommend".equals(e.getString("extra")))) {
            setContentView(R.layout.new_phone_finish_activity);
            initNewPhoneViews();
            this.appDetailRequester = new AppDetailManager();
            this.appDetailRequester.register(this.moduleEventCallback);
            this.syncManager = new SyncRequestManager();
            this.syncManager.register(this.syncEventCallback);
            // Runs on a background thread, so it must not touch views directly.
            TemporaryThreadManager.get().start(new RmdAppListTask(this));

            // Registers this activity with the switch-phone manager; onDestroy does not unregister
            // it here.
            SwitchPhoneManager.getInstance(this.activityContext).register(this);
        } else {
            setContentView(R.layout.old_phone_finish_activity);
            initOldPhoneViews();
            this.recyclingEngine = new GetRecyclingPoInfoEngine();
            this.recyclingEngine.register(this.uiEventCallback);
            this.recyclingEngine.requestRecyclingPoInfo();
        }
        NetworkManager.getInstance().addConnectivityListener(this);

        logReport(this, "-1", "", 100);

        AstApp.getInstance().getEventDispatcher().addUIEventListener(1009, this);
        AstApp.getInstance().getEventDispatcher().addUIEventListener(1015, this);
    }

    /**
     * Forwards resume to the title view only when the role is NEW_PHONE.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Global.PhoneStatus.NEW_PHONE == this.phoneStatus && this.titleView != null) {
            this.titleView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Global.PhoneStatus.NEW_PHONE == this.phoneStatus && this.titleView != null) {
            this.titleView.onPause();
        }
    }

    /**
     * Stops every running animation, including the infinitely repeating blink, and hides the
     * animation container. Because animStarted stays true, the sequence is not replayed when the
     * activity comes back, so the container remains hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.flyOrgIcon1 != null) {
            this.flyOrgIcon1.clearAnimation();
        }
        if (this.flyOrgIcon2 != null) {
            this.flyOrgIcon2.clearAnimation();
        }
        if (this.flyOrgIcon3 != null) {
            this.flyOrgIcon3.clearAnimation();
        }
        if (this.phoneLayout != null) {
            this.phoneLayout.clearAnimation();
        }
        if (this.flyIcon1 != null) {
            this.flyIcon1.clearAnimation();
        }
        if (this.flyIcon2 != null) {
            this.flyIcon2.clearAnimation();
        }
        if (this.flyIcon3 != null) {
            this.flyIcon3.clearAnimation();
        }
        if (this.tipsInfoText != null) {
            this.tipsInfoText.clearAnimation();
        }
        if (this.successBgImage != null) {
            this.successBgImage.clearAnimation();
        }
        if (this.successIcon1 != null) {
            this.successIcon1.clearAnimation();
        }
        if (this.successIcon2 != null) {
            this.successIcon2.clearAnimation();
        }
        if (this.phoneContainer != null) {
            this.phoneContainer.clearAnimation();
        }
        if (this.animContainer != null) {
            this.animContainer.clearAnimation();
            this.animContainer.setVisibility(View.GONE);
        }
        if (this.headerView != null) {
        }
        if (this.listView != null) {
            this.listView.clearAnimation();
        }
    }

    /**
     * Unregisters the request callbacks that onCreate may have registered and removes the event
     * and connectivity listeners before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (this.appDetailRequester != null) {
            this.appDetailRequester.unregister(this.moduleEventCallback);
        }
        if (this.syncManager != null) {
            this.syncManager.unregister(this.syncEventCallback);
        }
        AstApp.getInstance().getEventDispatcher().removeUIEventListener(1009, this);
        AstApp.getInstance().getEventDispatcher().removeUIEventListener(1015, this);
        NetworkManager.getInstance().removeConnectivityListener(this);
        super.onDestroy();
    }

    /**
     * Adds the package names of finished APK downloads to the given list, or to a new list when
     * null, and returns that same list. Tasks are first deduplicated by taskKey, keeping the first
     * task for each key. A task is then kept only if its state is DOWNLOADED, its package name is
     * non-empty and the name is not already in the list. For example, tasks keyed A, A and B,
     * where only B is downloaded with package "x", add just "x". The elapsed time is logged.
     */
    public ArrayList<String> getDownloadedList(ArrayList<String> list) {
        long startTime = System.currentTimeMillis();
        ArrayList<String> downloadedList = list == null ? new ArrayList<String>() : list;
        ArrayList<DownloadTask> localDownloadList = DownloadProxy.getInstance().getDownloadTaskList(SimpleDownloadInfo.DownloadType.APK, true);
        if (localDownloadList != null && localDownloadList.size() > 0) {
            int localDownloadListSize = localDownloadList.size();
            HashSet<String> filter = new HashSet<String>(localDownloadListSize);
            ArrayList<DownloadTask> downloadTaskList = new ArrayList<DownloadTask>(localDownloadListSize);
            for (int i = 0; i < localDownloadListSize; ++i) {
                DownloadTask task = localDownloadList.get(i);
                if (!filter.contains(task.taskKey)) {
                    filter.add(task.taskKey);
                    downloadTaskList.add(task);
                }
            }
            for (DownloadTask task : downloadTaskList) {
                if (task != null && AppConst.AppState.DOWNLOADED == AppModelFactory.getAppState(task) && !TextUtils.isEmpty(task.packageName) && !downloadedList.contains(task.packageName)) {
                    downloadedList.add(task.packageName);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        LogUtil.debug("RMDPhoneFinishActivityV2", "getDownloadedList cost time : " + (endTime - startTime));
        return downloadedList;
    }

    /**
     * Adds the package names of installed non-system apps to the given list, or to a new list when
     * null, skipping entries without application info, empty names and names already present. It
     * returns that same list and logs the time taken.
     */
    public ArrayList<String> getAllInstalledPackages(ArrayList<String> list) {
        long startTime = System.currentTimeMillis();
        ArrayList<String> packageList = list == null ? new ArrayList<String>() : list;
        List<PackageInfo> localInstalledList = ApkUtils.getInstalledPackages(this.activityContext);
        if (localInstalledList != null) {
            for (PackageInfo apkItem : localInstalledList) {
                if (apkItem != null && apkItem.applicationInfo != null) {
                    if (!ApkUtils.isSystemApp(apkItem.applicationInfo.flags)) {
                        String packageName = apkItem.packageName;
                        if (!TextUtils.isEmpty(packageName) && !packageList.contains(packageName)) {
                            packageList.add(packageName);
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        LogUtil.debug("RMDPhoneFinishActivityV2", "getAllInstalledList cost time : " + (endTime - startTime));
        return packageList;
    }

    /**
     * Linear scan that skips the String group titles and any non-model entries, and compares appId
     * only on SimpleAppModel items. A null or empty list yields false.
     */
    final boolean containsAppId(ArrayList<Object> list, long appId) {
        if (list != null && list.size() > 0) {
            Iterator<Object> it = list.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj != null && (obj instanceof SimpleAppModel)) {
                    SimpleAppModel model = (SimpleAppModel) obj;
                    if (model != null && appId == model.appId) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Builds the recommendation screen: title bar, header, footer and adapter on the list view,
     * then the animation views. Without the "recommend" extra, which is the normal end of a
     * transfer, the back button is hidden and finish and skip buttons appear. With the extra, a
     * download area shows instead and the header becomes clickable.
     */
    private void initNewPhoneViews() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitleBgColor(getResources().getColor(R.color.white));
        this.titleView.setTitle(getString(R.string.receive_data_finished));
        this.titleView.setTitleVisable(4);
        this.titleView.setListener(this.titleViewListener);
        this.headerView = new RMDSPFinishHeaderView(this.activityContext);
        Intent i = getIntent();
        Bundle e = i.getExtras();
        if (e == null || !"recommend".equals(e.getString("extra"))) {
            this.titleView.hideBackBtn();
            this.titleView.setRightBtnText(getString(R.string.finish));
            this.titleView.showSkipBtn(new OpenSwitchPhoneClickListener(this));
        } else {
            this.titleView.showDownloadArea();
            this.headerView.setOnClickListener(new OpenDownloadClickListener(this));
        }
        this.listView = (TXGetMoreListView) findViewById(R.id.listview);
        this.listView.setDivider(null);
        this.listView.setOnScrollListener(this);
        // The header and footer count in the list view's item count, which the end-of-list check
        // in onScrollStateChanged relies on.
        this.listView.addHeaderView(this.headerView);
        this.footerView = new CommentFooterView(this.activityContext, TXScrollViewBase.ScrollDirection.SCROLL_DIRECTION_VERTICAL, TXScrollViewBase.ScrollMode.NONE);
        this.listView.addFooterView(this.footerView);
        this.adapter = new RMDPhoneFinishAdapterV2(this.activityContext);
        this.listView.setAdapter(this.adapter);
        this.listView.addClickLoadMore();
        this.listView.setShowLoadFinish(true);
        this.listView.setNeedShowSeaLevel(false);
        this.finishedTipText = (TextView) findViewById(R.id.finished_tip);
        this.recommendTipText = (TextView) findViewById(R.id.recommend_tip);
        this.successfulFinishLayout = (RelativeLayout) findViewById(R.id.rl_successful_finish);
        // Only the recommendation tip is visible at first; the finished tip and success layout
        // start hidden.
        this.finishedTipText.setVisibility(View.GONE);
        this.successfulFinishLayout.setVisibility(View.GONE);
        this.recommendTipText.setVisibility(View.VISIBLE);
        initAnimViews();
    }

    /**
     * Looks up the views driven by the fly and success animations. The phone and flying icons
     * start invisible so that the animations can reveal them. The container is shown unless the
     * extra is "recommend", and its visibility is left as laid out when the intent has no extras.
     */
    private void initAnimViews() {
        this.phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_layout);
        this.phoneLayout.setVisibility(View.INVISIBLE);
        this.flyOrgIcon1 = (ImageView) findViewById(R.id.iv_fly_single_org1);
        this.flyOrgIcon1.setVisibility(View.INVISIBLE);
        this.flyOrgIcon2 = (ImageView) findViewById(R.id.iv_fly_single_org2);
        this.flyOrgIcon2.setVisibility(View.INVISIBLE);
        this.flyOrgIcon3 = (ImageView) findViewById(R.id.iv_fly_single_org3);
        this.flyOrgIcon3.setVisibility(View.INVISIBLE);
        this.flyIcon1 = (ImageView) findViewById(R.id.iv_fly_single1);
        this.flyIcon1.setVisibility(View.INVISIBLE);
        this.flyIcon2 = (ImageView) findViewById(R.id.iv_fly_single2);
        this.flyIcon2.setVisibility(View.INVISIBLE);
        this.flyIcon3 = (ImageView) findViewById(R.id.iv_fly_single3);
        this.flyIcon3.setVisibility(View.INVISIBLE);
        this.tipsInfoText = (TextView) findViewById(R.id.tv_tips_info);
        this.flyLayout = (RelativeLayout) findViewById(R.id.rl_fly_single_layout);
        this.successBgImage = (ImageView) findViewById(R.id.iv_successful_bg);
        this.successIcon1 = (ImageView) findViewById(R.id.iv_successful1);
        this.successIcon2 = (ImageView) findViewById(R.id.iv_successful2);
        this.phoneContainer = (RelativeLayout) findViewById(R.id.rl_phone_container);
        this.animContainer = (LinearLayout) findViewById(R.id.ll_anim_container);
        Intent i = getIntent();
        Bundle e = i.getExtras();
        if (e != null) {
            if (e.getString("extra") == null || !"recommend".equals(e.getString("extra"))) {
                this.animContainer.setVisibility(View.VISIBLE);
            } else {
                this.animContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the sender's title bar and the recycling panel; this activity handles the panel's
     * action click in onClick.
     */
    private void initOldPhoneViews() {
        this.titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        this.titleView.setTitle(getString(R.string.switch_phone_send_finish));
        this.titleView.setTitleVisable(0);
        this.titleView.setTitleBgColor(getResources().getColor(R.color.white));
        this.titleView.setListener(this.titleViewListener);
        this.titleView.setBackFontShow();
        this.titleView.showBottomLine(true);
        this.bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom_layout);
        this.recyclingInfoText = (TextView) findViewById(R.id.tv_recycling_info);
        this.recyclingActionText = (TextView) findViewById(R.id.tv_recycling_action);
        this.recyclingActionText.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recycling_action:
                LogUtil.debug("RMDPhoneFinishActivityV2", "*** tv_recycling_action ***");
                logReport(this.activityContext, "01", "", 200);
                if (this.recyclingInfo != null) {
                    String url = !TextUtils.isEmpty(this.recyclingInfo.actionUrl) ? this.recyclingInfo.actionUrl : "tsp://webview?url=http%3a%2f%2fmobile.huishoubao.com%2fmobile%2fgetBrands.html%3fpid%3dYOUR_PARTNER_ID%26mode%3d0%26goback%3d1";
                    LinkHandler.openLink(this.activityContext, url, new Bundle());
                    LogUtil.debug("RMDPhoneFinishActivityV2", "url : " + url);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Puts a new app at the top of the list with its own group title before it, so each added
     * model brings another title. For example, [title, A] becomes [title, B, title, A] when B is
     * added. A null model or one whose appId is already present only refreshes the adapter. The
     * adapter is given the same list instance each time.
     */
    void refreshItemList(SimpleAppModel appModel) {
        if (this.itemList == null) {
            this.itemList = new ArrayList<Object>();
        }
        if (appModel != null && !containsAppId(this.itemList, appModel.appId)) {
            this.itemList.add(0, getString(R.string.sp_finish_group_title1));
            this.itemList.add(1, appModel);
        }
        if (this.adapter != null) {
            this.adapter.setData(this.itemList);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the panel text from the response subTitle when the info is present, then shows or
     * hides the panel according to flag. The type-100 report for slot "01" is sent whenever the
     * panel exists, even when the panel is being hidden.
     */
    void updateBottomLayout(boolean flag) {
        if (this.recyclingInfo != null && this.recyclingInfoText != null) {
            this.recyclingInfoText.setText(String.format(getString(R.string.sp_old_phone_format), this.recyclingInfo.subTitle));
        }
        if (this.bottomLayout != null) {
            this.bottomLayout.setVisibility(!flag ? View.GONE : View.VISIBLE);
            logReport(this.activityContext, "01", "", 100);
        }
    }


    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Scroll state 0 is idle. When the list stops with its last item visible (header and footer
     * included) and more data is flagged, the next page is requested with the stored syncBuffer.
     */
    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && this.hasMoreData && this.syncManager != null) {
            this.syncManager.sendRequest(this.syncBuffer, null, this.installedApps, null);
        }
    }

    /**
     * Sends requests that may have been waiting for a network. The detail request for one fixed
     * package name goes out only when a local "qlauncher_order.db" database file exists and the
     * new-phone requester exists. The first recommendation page is requested only if none has
     * started and no paging buffer is held. Neither flag is changed here, so the same requests can
     * go out again on a later connection. StatInitTask then runs synchronously on this callback's
     * thread.
     */
    @Override
    public void onConnected(APN apn) {
        LogUtil.debug("RMDPhoneFinishActivityV2", "*** onConnected ***");
        SwitchPhoneManager.ensureInitialized();
        if (!this.appListSent && hasQlauncherOrderDb() && this.appDetailRequester != null) {
            ArrayList<AppDetailParam> appList = new ArrayList<AppDetailParam>();
            AppDetailParam param = new AppDetailParam();
            param.packageName = "com.tencent.qlauncher.lite";
            appList.add(param);
            this.appDetailRequester.sendRequest(appList);
        }
        if (!this.syncStarted && this.syncBuffer == null && this.syncManager != null) {
            this.syncManager.sendRequest(this.syncBuffer, null, this.installedApps, null);
        }
        new StatInitTask().run();
    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN apn, APN apn1) {
    }

    /**
     * Resolves the app-private database path and reports whether that file exists, logging the
     * path.
     */
    public boolean hasQlauncherOrderDb() {
        File file = getDatabasePath("qlauncher_order.db");
        boolean exists = false;
        if (file != null) {
            LogUtil.debug("RMDPhoneFinishActivityV2", "file.getAbsolutePath() : " + file.getAbsolutePath() + ", file.exists() : " + file.exists());
            exists = file.exists();
        }
        return exists;
    }

    /**
     * Follows phoneStatus alone, so the old-phone role reports 2013 even when the recommend extra
     * gives it the new-phone layout.
     */
    @Override
    public int getActivityPageId() {
        return Global.PhoneStatus.NEW_PHONE == this.phoneStatus ? 2023 : 2013;
    }

    @Override
    public STPageInfo getStPageInfo() {
        // Refreshes the scene on the shared page info before each return, so it tracks the current
        // role.
        this.stPageInfo.scene = getActivityPageId();
        return this.stPageInfo;
    }

    /**
     * Builds a statistics record for the given action type, attaches the slot id and extra data,
     * and reports it. This activity passes 100 when the page or bottom panel is shown and 200 for
     * the recycling click.
     */
    public static void logReport(Context context, String slotId, String host, int type) {
        LogUtil.debug("RMDPhoneFinishActivityV2", "[logReport] ---> actionId = " + type + ", slotId = " + slotId + ", extraData = " + host);
        STInfoV2 stInfo = STInfoFactory.createInfo(context, type);
        stInfo.slotId = slotId;
        stInfo.extraData = host;
        STReporter.reportPage(stInfo);
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Starts the animation only for the NEW_PHONE role, only once, and 500 ms after focus, so
        // that views have been laid out and measured before any size-based animation is built.
        if (Global.PhoneStatus.NEW_PHONE == this.phoneStatus && !this.animStarted) {
            this.animStarted = true;
            HandlerUtils.getMainHandler().postDelayed(new FlyAnimationRunnable(this), 500L);
        }
    }
    
    /**
     * Builds the 500 ms flight of one icon. It moves from (fl, animWidth) to (tz, f4) in pixels
     * and shrinks to 70% around the point (1, 1) px, near the top-left corner. One alpha step
     * fades the icon in over the first 150 ms, and a second fades it to 0.3 over the remaining 350
     * ms, so the fading ends when the move does. The true argument makes all four parts share one
     * interpolator.
     */
    AnimationSet createFlyAnimation(float fl, float tz, float animWidth, float f4) {
        AnimationSet localAnimationSet = new AnimationSet(true);
        TranslateAnimation tl = new TranslateAnimation(fl, tz, animWidth, f4);
        tl.setDuration(500L);
        ScaleAnimation sl = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1.0f, 1.0f);
        sl.setDuration(500L);
        AlphaAnimation al1 = new AlphaAnimation(0.0f, 1.0f);
        al1.setDuration(150L);
        AlphaAnimation al2 = new AlphaAnimation(1.0f, 0.3f);
        al2.setStartOffset(150L);
        al2.setDuration(350L);
        localAnimationSet.addAnimation(tl);
        localAnimationSet.addAnimation(sl);
        localAnimationSet.addAnimation(al1);
        localAnimationSet.addAnimation(al2);
        return localAnimationSet;
    }
    
    /**
     * Pops a view in over 300 ms, growing from zero to full size around its own centre (type 1
     * with 0.5 means relative to self) while fading in.
     */
    final AnimationSet createAppearAnimation() {
        AnimationSet als1 = new AnimationSet(true);
        AlphaAnimation al = new AlphaAnimation(0.0f, 1.0f);
        al.setDuration(300L);
        ScaleAnimation sl = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        sl.setDuration(300L);
        als1.addAnimation(al);
        als1.addAnimation(sl);
        return als1;
    }
    
    /**
     * Slides the fly layout up by exactly its own height, so it must be built after layout. If the
     * height is 240 px, the move runs from 0 to -240. Before measurement the height is 0 and the
     * view would not move.
     */
    final Animation createSlideUpAnimation() {
        TranslateAnimation tl = new TranslateAnimation(0.0f, 0.0f, 0.0f, -1.0f * this.flyLayout.getHeight());
        tl.setDuration(300L);
        return tl;
    }
    
    /**
     * Pulses alpha between 0.5 and 1 every 500 ms. Repeat mode 2 reverses each cycle and a repeat
     * count of -1 repeats forever, so the animation runs until it is cleared, as onStop does.
     */
    final Animation createBlinkAnimation() {
        AlphaAnimation al = new AlphaAnimation(0.5f, 1.0f);
        al.setDuration(500L);
        al.setRepeatMode(2);
        al.setRepeatCount(-1);
        return al;
    }
    
    
    /**
     * Builds the same centred 300 ms grow-and-fade-in as createAppearAnimation, as a separate new
     * instance.
     */
    final AnimationSet createPopupAnimation() {
        AnimationSet animset = new AnimationSet(true);
        AlphaAnimation al = new AlphaAnimation(0.0f, 1.0f);
        al.setDuration(300L);
        ScaleAnimation sl = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        sl.setDuration(300L);
        animset.addAnimation(al);
        animset.addAnimation(sl);
        return animset;
    }
    
    /**
     * Also matches createAppearAnimation and returns a fresh set on each call, so each view gets
     * its own animation object.
     */
    final AnimationSet createScaleInAnimation() {
        AnimationSet animset = new AnimationSet(true);
        AlphaAnimation al = new AlphaAnimation(0.0f, 1.0f);
        al.setDuration(300L);
        ScaleAnimation sl = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        sl.setDuration(300L);
        animset.addAnimation(al);
        animset.addAnimation(sl);
        return animset;
    }

}

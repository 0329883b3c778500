/*
 * Screen that lists the apps received during a phone switch in a three-column grid and installs or
 * restores the ones the user selected. The launching intent's "fromWhich" extra picks one of two
 * layouts. A value of 0 shows the step view and animation container and reloads data on each
 * resume; any other value shows a recommendation list and checks the install environment when the
 * window gains focus. UI events either install the selected local apks through InstallManager or,
 * in instant-transfer mode, look up app details and queue downloads through DownloadProxy before
 * handing off to RMDPhoneFinishActivityV2. Event 1998 only records a pending request, which the
 * next onResume carries out, while event 1999 acts at once. The package receiver, UI event
 * listeners and connectivity listener registered in onCreate are removed in onDestroy.
 */
package com.tencent.huanji.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.accessibility.HomeEventListener;
import com.tencent.huanji.accessibility.HomeEventRegistry;
import com.tencent.huanji.accessibility.autoinstall.AutoInstallStatistics;
import com.tencent.huanji.adapter.ApkGridViewAdapter;
import com.tencent.huanji.adapter.ApkListViewSimpleAdapter;
import com.tencent.huanji.apkpatchgear.ui.CfgInstallEnvUIManager;
import com.tencent.huanji.component.NavigationBoardView;
import com.tencent.huanji.component.SwitchPhoneStepView;
import com.tencent.huanji.component.USGridview;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.component.txscrollview.TXRefreshListView;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.event.EventController;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.manager.NetworkManager;
import com.tencent.huanji.manager.NetworkMonitor;
import com.tencent.huanji.module.AppDetailManager;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.module.task.startup.StatInitTask;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.net.NetworkUtil;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.page.STPageInfo;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.TrafficFormatter;
import com.tencent.huanji.utils.install.InstallManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AppInstallActivity extends BaseActivity implements UIEventListener,
        NetworkMonitor.ConnectivityChangeListener {

    /**
     * Static, so it is shared by every instance; onResume moves this apk to the end of localApks
     * if present and then always resets it to null, so each value is consumed once.
     */
    public static LocalApkInfo recentApkInfo = null;
    /**
     * Cached detail response; while it is null, showRestoreChoice sends a new detail request
     * instead of downloading.
     */
    SyncGetAppDetailResponse appDetailResponse;
    IntentFilter packageFilter;
    ArrayList<LocalApkInfo> localApks;
    ArrayList<LocalApkInfo> recommendedApks;
    public ApkListViewSimpleAdapter recommendAdapter;
    public AppDetailManager appDetailManager;
    /**
     * Volatile so a write from another thread is seen by showRestoreChoice, which formats it into
     * the mobile-data option of the restore dialog.
     */
    public volatile int trafficSize;
    TXRefreshListView recommendListView;
    private WifiTransferTitleView titleView;
    private NavigationBoardView navigationBoard;
    private USGridview gridView;
    private TextView gridTipView;
    private SwitchPhoneStepView stepView;
    TextView selectAllView;
    Button patchInstallButton;
    private View footerView;
    private BroadcastReceiver packageReceiver;
    /**
     * Set true on entry to handleUIEvent and back to false for events 1222-1225 and 1997; events
     * 1998 and 1999 leave it true.
     */
    private boolean eventHandling = false;
    /**
     * Set by event 1998 when not in instant-transfer mode; onResume then calls
     * installSelectedApks, which clears it first.
     */
    boolean installPending = false;
    /**
     * Set by event 1998 in instant-transfer mode; onResume then calls showRestoreChoice, which
     * clears it first.
     */
    boolean restorePending = false;
    /**
     * Layout mode read from the intent extra; 0 selects the animated step layout and any other
     * value selects the recommendation-list layout.
     */
    private int fromWhich = 0;
    /**
     * Only when this is true does onConnected re-request app details on a new connection.
     */
    boolean reconnectPending = false;
    public ApkGridViewAdapter gridAdapter = null;
    ImageView flyOrgImage1 = null;
    ImageView flyOrgImage2 = null;
    ImageView flyOrgImage3 = null;
    RelativeLayout phoneLayout = null;
    ImageView flyImage1 = null;
    ImageView flyImage2 = null;
    ImageView flyImage3 = null;
    TextView tipsInfoView = null;
    private RelativeLayout flySingleLayout = null;
    ImageView successBgImage = null;
    ImageView successImage1 = null;
    ImageView successImage2 = null;
    private RelativeLayout phoneContainer = null;
    LinearLayout animContainer = null;
    AnimationSet successAnimSet = null;
    AnimationSet flyAnimSet = null;
    AnimationSet fadeAnimSet = null;
    AnimationSet phoneAnimSet = null;
    Animation shakeAnim = null;
    Animation blinkAnimation = null;
    AnimationSet zoomAnimSet = null;
    AnimationSet resultAnimSet = null;
    private Context activityContext = null;
    int state = 0;
    /**
     * Ensures that, in mode 0, the delayed focus task is posted only on the first focus change.
     */
    private boolean focusHandled = false;
    /**
     * Set in onPause; while true, mode-non-zero focus changes skip the install-environment check.
     */
    private boolean paused = false;
    /**
     * Cleared once showRestoreChoice has passed the cached cards to downloadCards.
     */
    boolean cardsPending = false;
    public HomeEventListener accessibilityListener = new AccessibilityEventListenerImpl(this);
    View.OnClickListener clickListener = new InstallClickListener(this);
    private JceStructCallback appDetailCallback = new AppDetailSyncCallback(this);
    Animation.AnimationListener flyAnimListener = new AppInstallAnimListener(this);
    Animation.AnimationListener successAnimListener = new InstallViewFadeListener(this);
    Animation.AnimationListener scaleAnimListener = new InstallViewFadeOutListener(this);
    Animation.AnimationListener alphaAnimListener = new InstallAnimStartListener(this);
    Animation.AnimationListener slideAnimListener = new NetworkRetryAnimListener(this);
    Animation.AnimationListener resultAnimListener = new ShowViewAnimListener(this);
    Animation.AnimationListener restoreAnimListener = new HideViewsAnimListener(this);
    Animation.AnimationListener finishAnimListener = new LoadingFinishAnimListener2(this);
    private Animation.AnimationListener endAnimListener = new HideLoadingAnimListener(this);
    Runnable checkPatchTask = new DelayedPatchCheckRunnable(this);

    /**
     * Builds a 500 ms flight: the view moves from (fromX, fromY) to (toX, toY) and shrinks to 70%
     * around the absolute pivot point (1 px, 1 px). Its alpha rises from 0 to 1 over the first 150
     * ms, then falls from 1 to 0.3 over the remaining 350 ms, so the two fades end together with
     * the move at 500 ms. The true argument makes the children share the set's interpolator.
     */
    AnimationSet createFlyAnimation(float fromX, float toX, float fromY, float toY) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setDuration(500L);
        ScaleAnimation scale = new ScaleAnimation(1.0F, 0.7F, 1.0F, 0.7F, 1.0F, 1.0F);
        scale.setDuration(500L);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(150L);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.3F);
        fadeOut.setStartOffset(150L);
        fadeOut.setDuration(350L);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(fadeOut);
        return animationSet;
    }

    /**
     * Looks up the animation views used only by the mode-0 layout and hides most of them with
     * INVISIBLE (4), which keeps their layout space; it must run after setContentView and before
     * initViews, which makes animContainer visible in mode 0.
     */
    private void bindViews() {
        this.phoneLayout = (RelativeLayout) this.findViewById(R.id.rl_phone_layout);
        this.phoneLayout.setVisibility(4);
        this.flyOrgImage1 = (ImageView) this.findViewById(R.id.iv_fly_single_org1);
        this.flyOrgImage1.setVisibility(4);
        this.flyOrgImage2 = (ImageView) this.findViewById(R.id.iv_fly_single_org2);
        this.flyOrgImage2.setVisibility(4);
        this.flyOrgImage3 = (ImageView) this.findViewById(R.id.iv_fly_single_org3);
        this.flyOrgImage3.setVisibility(4);
        this.flyImage1 = (ImageView) this.findViewById(R.id.iv_fly_single1);
        this.flyImage1.setVisibility(4);
        this.flyImage2 = (ImageView) this.findViewById(R.id.iv_fly_single2);
        this.flyImage2.setVisibility(4);
        this.flyImage3 = (ImageView) this.findViewById(R.id.iv_fly_single3);
        this.flyImage3.setVisibility(4);
        this.tipsInfoView = (TextView) this.findViewById(R.id.tv_tips_info);
        this.flySingleLayout = (RelativeLayout) this.findViewById(R.id.rl_fly_single_layout);
        this.successBgImage = (ImageView) this.findViewById(R.id.iv_successful_bg);
        this.successImage1 = (ImageView) this.findViewById(R.id.iv_successful1);
        this.successImage2 = (ImageView) this.findViewById(R.id.iv_successful2);
        this.phoneContainer = (RelativeLayout) this.findViewById(R.id.rl_phone_container);
        this.animContainer = (LinearLayout) this.findViewById(R.id.ll_anim_container);
    }

    /**
     * Subscribes this activity to the seven event ids handled in handleUIEvent and adds the
     * accessibility home-event listener; unregisterUIListeners undoes exactly the same set.
     */
    public void registerUIListeners() {
        EventController controller = AstApp.self().getEventController();
        controller.addUIEventListener(1998, this);
        controller.addUIEventListener(1999, this);
        controller.addUIEventListener(1997, this);
        controller.addUIEventListener(1222, this);
        controller.addUIEventListener(1223, this);
        controller.addUIEventListener(1224, this);
        controller.addUIEventListener(1225, this);
        HomeEventRegistry.getInstance(AstApp.self()).addListener(this.accessibilityListener);
    }

    public void unregisterUIListeners() {
        EventController controller = AstApp.self().getEventController();
        controller.removeUIEventListener(1998, this);
        controller.removeUIEventListener(1999, this);
        controller.removeUIEventListener(1997, this);
        controller.removeUIEventListener(1222, this);
        controller.removeUIEventListener(1223, this);
        controller.removeUIEventListener(1224, this);
        controller.removeUIEventListener(1225, this);
        HomeEventRegistry.getInstance(AstApp.self()).removeListener(this.accessibilityListener);
    }

    @Override
    public void handleUIEvent(Message message) {
        this.eventHandling = true;
        Intent intent;
        switch (message.what) {
            case 1222:
            case 1223:
            case 1224:
            case 1225:
                this.eventHandling = false;
                if (this.gridAdapter != null) {
                    this.gridAdapter.refresh();
                }

                if (this.gridView != null && this.gridView.getAdapter() != null) {
                    ((BaseAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
                }

                if (this.recommendListView != null && this.recommendListView.getAdapter() != null) {
                    ((BaseAdapter) this.recommendListView.getAdapter()).notifyDataSetChanged();
                }
                break;
            case 1997:
                this.eventHandling = false;
                intent = new Intent("android.settings.SECURITY_SETTINGS");
                // FLAG_ACTIVITY_SINGLE_TOP (0x20000000), so an existing settings screen on top is
                // reused instead of stacked.
                intent.addFlags(536870912);
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS (0x800000), which keeps the settings task out
                // of the recent-apps list.
                intent.addFlags(8388608);
                this.startActivity(intent);
                break;
            case 1998:
                // Instant-transfer mode restores by downloading, while the normal mode installs
                // the received apk files; the flag chosen here decides which of the two onResume
                // runs.
                if (Global.isInstantTransfer) {
                    this.restorePending = true;
                } else {
                    this.installPending = true;
                }

                AutoInstallStatistics.report("install_pop_dialog");
                break;
            case 1999:
                if (Global.isInstantTransfer) {
                    this.showRestoreChoice();
                } else {
                    this.installSelectedApks();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = this;
        Intent intent = this.getIntent();
        // A missing extra defaults to 0, so a plain launch gets the animated layout.
        this.fromWhich = intent.getIntExtra("fromWhich", 0);
        this.setContentView(R.layout.activity_appinstall_layout);
        if (this.fromWhich == 0) {
            AstApp.self().setInstallPromptEnabled(false);
            this.bindViews();
        }

        this.registerUIListeners();
        this.registerReceivers(this.fromWhich);
        this.initViews(this.fromWhich);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((BaseAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
        if (this.recommendListView != null && this.recommendListView.getAdapter() != null) {
            ((BaseAdapter) this.recommendListView.getAdapter()).notifyDataSetChanged();
        }

        // Move the most recently handled apk to the end of the list
        if (recentApkInfo != null && this.localApks != null) {
            // contains and remove use LocalApkInfo.equals; removing and re-adding places the item
            // last, and an apk not in the list is left out rather than appended.
            if (this.localApks.contains(recentApkInfo)) {
                this.localApks.remove(recentApkInfo);
                this.localApks.add(recentApkInfo);
            }

            recentApkInfo = null;
        }

        if (this.fromWhich == 0) {
            TemporaryThreadManager.get().start(new LoadDataTask(this));
        }

        if (this.installPending) {
            this.installSelectedApks();
        }

        if (this.restorePending) {
            this.showRestoreChoice();
        }

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP (0x4000000) removes any activities above an existing finish screen;
     * this activity then finishes itself.
     */
    final void openFinishPage() {
        Intent intent = new Intent(this, RMDPhoneFinishActivityV2.class);
        intent.setFlags(67108864);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Same hand-off as openFinishPage but forwards extras, such as the "adpkgs" list built in
     * downloadCards.
     */
    private void startRestoreActivity(Bundle extras) {
        Intent intent = new Intent(this, RMDPhoneFinishActivityV2.class);
        intent.putExtras(extras);
        intent.setFlags(67108864);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Collects every apk that is selected, not yet installed and not yet queued, with recommended
     * apks first and local apks second, then installs them in one call. mBeanInstalled goes from 0
     * to 1 as each apk is queued, so a repeated call, for example from both event 1999 and
     * onResume, never queues the same apk twice. If nothing matches, the list passed on is empty.
     */
    final void installSelectedApks() {
        this.installPending = false;
        ArrayList<LocalApkInfo> toInstall = new ArrayList<>();
        if (this.recommendedApks != null && this.recommendedApks.size() > 0) {
            for (LocalApkInfo info : this.recommendedApks) {
                if (!info.mInstall && info.mIsSelect && info.mBeanInstalled == 0) {
                    info.mBeanInstalled = 1;
                    toInstall.add(info);
                }
            }
        }

        if (this.localApks != null && this.localApks.size() > 0) {
            for (LocalApkInfo info : this.localApks) {
                if (!info.mInstall && info.mIsSelect && info.mBeanInstalled == 0) {
                    info.mBeanInstalled = 1;
                    toInstall.add(info);
                }
            }
        }

        InstallManager.getInstance().installLocalApks(toInstall, false);
    }

    /**
     * Builds one detail parameter per selected local apk and keeps a package-name index of them.
     * On Wi-Fi it either requests details or, if a response is cached, downloads only the cards
     * whose package was selected. Without Wi-Fi it shows a three-option radio dialog whose
     * ChoiceDialogInfo receives both collections.
     */
    final void showRestoreChoice() {
        this.restorePending = false;
        ArrayList<AppDetailParam> params = new ArrayList<>();
        HashMap paramsByPackage = new HashMap<>();

        for (LocalApkInfo info : this.localApks) {
            if (info.mIsSelect) {
                AppDetailParam param = new AppDetailParam();
                param.packageName = info.mPackageName;
                params.add(param);
                paramsByPackage.put(param.packageName, param);
            }
        }

        if (NetworkUtil.isNetworkAvailable() && NetworkUtil.isWifi()) {
            if (this.appDetailResponse == null) {
                this.appDetailManager.sendRequest(params);
            } else {
                ArrayList<CardItem> selectedCards = new ArrayList<>();
                for (CardItem card : this.appDetailResponse.cardList) {
                    // The map is used only for membership: with packages a and b selected and
                    // cards for a, b and c cached, only the cards for a and b are downloaded.
                    if (paramsByPackage.containsKey(card.appInfo.packageName)) {
                        selectedCards.add(card);
                    }
                }

                this.downloadCards(selectedCards);
                this.cardsPending = false;
            }
        } else {
            // Without Wi-Fi, let the user choose how to restore
            AppConst.RadioGroupDialogInfo dialogInfo = new ChoiceDialogInfo(this, params, paramsByPackage);
            dialogInfo.lBtnTxtRes = "\u53d6\u6d88";
            dialogInfo.rBtnTxtRes = "\u786e\u5b9a";
            dialogInfo.cancelOnTouchOutside = false;
            dialogInfo.titleRes = "\u9009\u62e9\u6062\u590d\u65b9\u5f0f";
            // blockCaller and cancelOnTouchOutside = false make the user pick an option or press a
            // button rather than dismiss the dialog by tapping outside it.
            dialogInfo.blockCaller = true;
            dialogInfo.itemInfos = new ArrayList<>();
            AppConst.RadioGroupDialogItemInfo wifiItem = new AppConst.RadioGroupDialogItemInfo();
            // Item indexes 0, 1 and 2 follow the order in which the items are added below.
            wifiItem.index = 0;
            wifiItem.itemTitle = "\u8fde\u63a5Wi-Fi";
            AppConst.RadioGroupDialogItemInfo waitWifiItem = new AppConst.RadioGroupDialogItemInfo();
            waitWifiItem.index = 1;
            waitWifiItem.itemTitle = "\u5f85\u6709\u53ef\u7528Wi-Fi\u8fde\u63a5\u540e\uff0c\u81ea\u52a8\u4e0b\u8f7d";
            waitWifiItem.itemDes = "\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5Wi-Fi\u7684\u7528\u6237\uff0c\u63a8\u8350\u4f7f\u7528";
            AppConst.RadioGroupDialogItemInfo mobileDataItem = new AppConst.RadioGroupDialogItemInfo();
            mobileDataItem.index = 2;
            mobileDataItem.itemTitle = "\u4f7f\u7528\u6d41\u91cf";
            // The size shown is the current trafficSize at the moment the dialog is built.
            mobileDataItem.itemDes = "\u5f53\u524d\u4efb\u52a1\u9700\u8981" + TrafficFormatter.formatSize(this.trafficSize) + "\u6d41\u91cf";
            dialogInfo.itemInfos.add(wifiItem);
            dialogInfo.itemInfos.add(waitWifiItem);
            dialogInfo.itemInfos.add(mobileDataItem);
            DialogHelper.showRadioGroupDialog(this, dialogInfo);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets the remaining cleanup still run.
        try {
            if (this.packageReceiver != null) {
                this.unregisterReceiver(this.packageReceiver);
            }
        } catch (IllegalArgumentException e) {
            LogUtil.debug("unregister Receiver failed " + e.getMessage());
        }

        this.unregisterUIListeners();
        NetworkManager.getInstance().removeConnectivityListener(this);
        if (this.gridAdapter != null) {
            this.gridAdapter.release();
        }

        if (this.appDetailManager != null) {
            this.appDetailManager.unregister(this.appDetailCallback);
        }

        // Removes the install-environment progress overlay so it does not outlive the activity.
        CfgInstallEnvUIManager.getInstance().removeInstallProgress();
        super.onDestroy();
    }

    /**
     * The data scheme "package" is required because package broadcasts carry a package: URI, and a
     * filter without a scheme would not match them.
     */
    private void registerReceivers(int from) {
        this.packageReceiver = new PackageAddedReceiver(this, from);

        this.packageFilter = new IntentFilter();
        this.packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        this.packageFilter.addDataScheme("package");
        this.registerReceiver(this.packageReceiver, this.packageFilter);
        // Clears any pending install request left from before registration.
        this.installPending = false;
        SwitchPhoneManager.getInstance((Context) this).attach(this);
        NetworkManager.getInstance().addConnectivityListener(this);
    }

    /**
     * In instant-transfer mode the temp files are deleted on every back press. If the
     * install-environment progress overlay is shown, the first back press only removes it, and a
     * later press finishes the activity.
     */
    final void handleBackPressed() {
        if (Global.isInstantTransfer) {
            this.deleteTempFiles();
        }

        if (CfgInstallEnvUIManager.getInstance().isProgressAdded()) {
            CfgInstallEnvUIManager.getInstance().removeInstallProgress();
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // 4 is KeyEvent.KEYCODE_BACK; back is always consumed here so handleBackPressed decides
        // whether to finish.
        if (keyCode == 4) {
            this.handleBackPressed();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Wires the title bar, navigation board and three-column grid, then sets up the layout for the
     * mode in from. It also creates the detail manager and callbacks only in instant-transfer
     * mode, and installs the select-all and selection listeners for both modes.
     */
    private void initViews(int from) {
        this.titleView = (WifiTransferTitleView) this.findViewById(R.id.title_view);
        this.titleView.setTitleBgColor(this.getResources().getColor(R.color.white));
        this.titleView.setTitle(this.getString(R.string.restore_data));
        // 8 is View.GONE, so the title text takes no space.
        this.titleView.setTitleVisable(8);
        this.titleView.hideSkipBtn();
        this.titleView.setBackBtnText(this.getString(R.string.back));
        this.titleView.setListener(new TitleBarListener(this));
        this.navigationBoard = (NavigationBoardView) this.findViewById(R.id.install_layout_title);
        this.navigationBoard.setMainText("\u4f60\u7684\u5e94\u7528");
        this.navigationBoard.setSubText("");
        this.gridView = (USGridview) this.findViewById(R.id.gridView);
        this.gridAdapter = new ApkGridViewAdapter(this);
        // localApks is re-read from the adapter here and again in onConnected.
        this.localApks = this.gridAdapter.getApkList();
        this.gridAdapter.setFromWhich(from);
        this.gridTipView = (TextView) this.findViewById(R.id.grid_tips);
        this.gridAdapter.setViews(this.gridTipView, this.gridView);
        this.gridView.setNumColumns(3);
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setSelector(R.color.transparent);
        this.recommendListView = (TXRefreshListView) this.findViewById(R.id.recommend_list);
        this.stepView = (SwitchPhoneStepView) this.findViewById(R.id.step);
        if (from == 0) {
            this.recommendListView.setVisibility(View.GONE);
            this.stepView.setVisibility(View.VISIBLE);
            // animContainer is found by bindViews, which onCreate calls only when fromWhich is 0,
            // matching this branch.
            this.animContainer.setVisibility(View.VISIBLE);
            this.stepView.setStep1Text(this.getResources().getString(R.string.install_app_step_1));
            this.stepView.setStep2Text(this.getResources().getString(R.string.install_app_step_2));
            this.stepView.setStep3Text(this.getResources().getString(R.string.install_app_step_3));
            this.stepView.setStep1Color(this.getResources().getColor(R.color.icon_arrow_black_2));
            this.stepView.setStep2Color(this.getResources().getColor(R.color.icon_arrow_black_2));
            this.stepView.setStep3Color(this.getResources().getColor(R.color.icon_arrow_black_2));
            this.stepView.setArrow1Color(this.getResources().getColor(R.color.icon_arrow_black_2));
            this.stepView.setArrow2Color(this.getResources().getColor(R.color.icon_arrow_black_2));
        } else {
            this.stepView.setVisibility(View.GONE);
            this.recommendAdapter = new ApkListViewSimpleAdapter(this);
            this.recommendListView.setOnTouchListener(new GridTouchListener(this));
            this.recommendListView.setAdapter(this.recommendAdapter);
            // recommendedApks is assigned only when the adapter has items, so it stays null
            // otherwise; installSelectedApks checks for null before iterating.
            if (this.recommendAdapter.getApkCount() > 0) {
                this.findViewById(R.id.recommend_app_tips).setVisibility(View.VISIBLE);
                this.recommendListView.setVisibility(View.VISIBLE);
                this.recommendedApks = this.recommendAdapter.getApkList();
            }
        }

        this.footerView = this.findViewById(R.id.footerBtns);
        // -1 is 0xFFFFFFFF, opaque white.
        this.footerView.setBackgroundColor(-1);
        this.patchInstallButton = (Button) this.findViewById(R.id.patchInstallBtn);
        this.patchInstallButton.setOnClickListener(new RestoreButtonListener(this));
        if (Global.isInstantTransfer) {
            // Created only in instant-transfer mode; onDestroy checks it for null before
            // unregistering the callback.
            this.appDetailManager = new AppDetailManager();
            this.appDetailManager.register(this.appDetailCallback);
            this.gridAdapter.setDetailListener(new GridAdapterListener(this));
        }

        this.selectAllView = (TextView) this.findViewById(R.id.app_install_select_all);
        this.selectAllView.setOnClickListener(new SelectAllClickListener(this));
        this.gridAdapter.setSelectListener(new RecommendAdapterCallback(this));
    }

    @Override
    public int getActivityPageId() {
        return 2004;
    }

    @Override
    public STPageInfo getStPageInfo() {
        // stPageInfo comes from BaseActivity; its scene is overwritten with this page's id on
        // every call.
        this.stPageInfo.scene = this.getActivityPageId();
        return this.stPageInfo;
    }

    /**
     * Fills a report for actionId with the given slot and extra data, logs it, and sends it
     * through STReporter.
     */
    public static void reportStEvent(Context context, String slotId, int actionId, String extra) {
        STInfoV2 stInfo = STInfoFactory.createInfo(context, actionId);
        stInfo.slotId = slotId;
        stInfo.extraData = extra;
        LogUtil.debug("stReport:: slotId = " + stInfo.slotId + " actionId = " + actionId + " extraS = " + extra);
        STReporter.reportPage(stInfo);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.fromWhich == 0) {
            if (!this.focusHandled) {
                this.focusHandled = true;
                HandlerUtils.getMainHandler().postDelayed(new DelayedFocusTask(this), 500L);
            }
        } else if (!this.paused && hasFocus && !AstApp.self().isAutoInstallEnabled() && !Global.isInstantTransfer) {
            CfgInstallEnvUIManager.getInstance().showProgress(null);
            TemporaryThreadManager.get().start(this.checkPatchTask);
        }

    }

    /** Reports the exposure (action 100) of the card at the given position, slot "03_NNN", and returns its report. */
    private STInfoV2 appExposure(SimpleAppModel model, int index) {
        // The slot number is 1-based: index 0 is formatted as formatThreeDigits(1).
        STInfoV2 stInfo = STInfoFactory.createInfoWithModel(this, model, "03_" + StringUtils.formatThreeDigits(index + 1), 100, "");
        STReporter.reportPage(stInfo);
        return stInfo;
    }

    /**
     * For each card, reports an exposure (action 100) and then reuses the same report with action
     * 900 as the download's stat info. It queues an auto-installing download and records the
     * package name when the report has a recommendId. The names are then passed as "adpkgs" to the
     * finish screen, which replaces this activity. A null or empty list shows a short toast
     * instead. Temp files are deleted in both cases.
     */
    void downloadCards(ArrayList<CardItem> cards) {
        if (cards != null && cards.size() > 0) {
            Bundle extras = new Bundle();
            ArrayList<String> packageNames = new ArrayList<>();
            int index = 0;

            for (CardItem card : cards) {
                SimpleAppModel model = AppModelFactory.fromCardItem(card);
                // Card order sets the slot: the third card (index 2) gets slot number 3.
                STInfoV2 stInfo = this.appExposure(model, index);
                stInfo.actionId = 900;
                STReporter.reportPage(stInfo);
                DownloadTask task = DownloadTask.create(model, STInfoUtils.toStatInfo(stInfo));
                task.autoInstall = true;
                if (stInfo.recommendId != null) {
                    packageNames.add(stInfo.packageName);
                }

                DownloadProxy.getInstance().addTask(task);
                index++;
            }

            extras.putStringArrayList("adpkgs", packageNames);
            this.startRestoreActivity(extras);
        } else {
            Toast.makeText(this,
                    "\u5f53\u524d\u5e94\u7528\u65e0\u6cd5\u4f7f\u7528\u79d2\u4f20\uff0c\u8bf7\u4f7f\u7528\u4f20\u8f93APK\u7684\u65b9\u5f0f",
                    0).show();
        }

        this.deleteTempFiles();
    }

    // Removes the cached .obj and .icon files of the received apks
    final void deleteTempFiles() {
        if (this.localApks != null && !this.localApks.isEmpty()) {
            // The loop walks a snapshot, so structural changes to localApks during deletion do not
            // disturb the iteration.
            ArrayList copy = new ArrayList<>();
            copy.addAll(this.localApks);
            Iterator iterator = copy.iterator();

            while (iterator.hasNext()) {
                LocalApkInfo info = (LocalApkInfo) iterator.next();
                // Each apk has up to two cached files in the temp directory, named
                // <packageName>.obj and <packageName>.icon.
                StorageUtils.deleteFile(StorageUtils.getTempDir() + File.separator + info.mPackageName + ".obj");
                StorageUtils.deleteFile(StorageUtils.getTempDir() + File.separator + info.mPackageName + ".icon");
            }
        }

    }

    /**
     * 300 ms pop-in: the view fades from transparent to opaque while growing from zero size to
     * full size around its own center (pivot type 1 is RELATIVE_TO_SELF, at 0.5, 0.5).
     */
    final AnimationSet createPopInSet() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
        alpha.setDuration(300L);
        ScaleAnimation scale = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scale.setDuration(300L);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        return animationSet;
    }

    /**
     * Moves the view up by the fly layout's current height over 300 ms, for example to -240 px for
     * a 240 px layout; before layout the height is 0 and the view does not move.
     */
    final Animation createSlideUpAnimation() {
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, -1.0F * (float) this.flySingleLayout.getHeight());
        translate.setDuration(300L);
        return translate;
    }

    /**
     * Pulses between half and full opacity forever: repeat mode 2 is REVERSE and repeat count -1
     * is INFINITE, giving a 1 s cycle until the animation is cancelled.
     */
    final Animation createBlinkAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0.5F, 1.0F);
        alpha.setDuration(500L);
        alpha.setRepeatMode(2);
        alpha.setRepeatCount(-1);
        return alpha;
    }

    /**
     * Same shape as createPopInSet: a 300 ms fade-in combined with a scale from zero to full
     * around the view's center.
     */
    final AnimationSet createZoomInSet() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
        alpha.setDuration(300L);
        ScaleAnimation scale = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scale.setDuration(300L);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        return animationSet;
    }

    /**
     * Builds the same 300 ms centered fade-in and zoom from zero as createZoomInSet.
     */
    final AnimationSet createZoomFadeSet() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
        alpha.setDuration(300L);
        ScaleAnimation scale = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scale.setDuration(300L);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        return animationSet;
    }

    @Override
    public void onConnected(APN apn) {
        if (this.reconnectPending) {
            this.localApks = this.gridAdapter.getApkList();
            if (this.localApks != null && !this.localApks.isEmpty() && this.appDetailManager != null) {
                ArrayList<AppDetailParam> params = new ArrayList<>();
                Iterator<LocalApkInfo> iterator = this.localApks.iterator();

                while (iterator.hasNext()) {
                    LocalApkInfo info = iterator.next();
                    AppDetailParam param = new AppDetailParam();
                    param.packageName = info.mPackageName;
                    params.add(param);
                }

                this.appDetailManager.sendRequest(params);
            }

            (new StatInitTask()).run();
        }

    }

    @Override
    public void onDisconnected(APN apn) {
    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {
    }
}

/*
 * Shows the screen reached when a phone-switch transfer finishes: a title bar, a list headed by a
 * finish banner, and, on the new phone, a chain of fly-in and success animations. onCreate builds
 * the views, creates an app-detail manager and a list-sync manager with callbacks registered on
 * them, starts a background runnable and subscribes to connectivity changes, and onDestroy undoes
 * those registrations. Each time the network connects, onConnected issues the detail and sync
 * requests again unless the appDetailSent or listSent flags are set. Views, animation listeners
 * and animation factories are package-private so that the helper listener and runnable objects
 * built with this activity can reach them. onStop stops every running animation, and page reports
 * all go through the static logReport.
 */
package com.tencent.huanji.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.Global;
import com.tencent.huanji.Global.PhoneStatus;
import com.tencent.huanji.R;
import com.tencent.huanji.adapter.SwitchPhoneFinishAdapterV2;
import com.tencent.huanji.component.CommentFooterView;
import com.tencent.huanji.component.SPAppItemInfo;
import com.tencent.huanji.component.SPFinishHeaderView;
import com.tencent.huanji.component.WifiTransferTitleListener;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.component.txscrollview.TXGetMoreListView;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.manager.NetworkManager;
import com.tencent.huanji.manager.NetworkMonitor.ConnectivityChangeListener;
import com.tencent.huanji.module.AppListCallback;
import com.tencent.huanji.module.AppListSyncManager;
import com.tencent.huanji.module.AppDetailManager;
import com.tencent.huanji.module.callback.JceStructAltCallback;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.InstalledAppItem;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.page.STPageInfo;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.DensityUtils;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 换机完成后的"换机完成"落地Activity
 */
public class SwitchPhoneFinishActivityV2 extends BaseActivity implements View.OnClickListener, ConnectivityChangeListener {

    /**
     * Set to this in onCreate. It is the Context handed to the adapter, the header view, link
     * opening and logReport.
     */
    private Context mContext = null;
    private WifiTransferTitleView mTitleView = null;
    TXGetMoreListView listView = null;
    SwitchPhoneFinishAdapterV2 adapter = null;
    /**
     * Mixed list of String group titles and SPAppItemInfo rows. addRecommendedApp hands the whole
     * list to the adapter after each change.
     */
    public ArrayList<Object> displayItems = new ArrayList<Object>();
    AppListSyncManager syncManager = null;
    private LinearLayout successLayout = null;
    private TextView oldPhoneTextView = null;
    private TextView tipTextView = null;
    private TextView finishedTipView = null;
    private TextView recommendTipView = null;
    private RelativeLayout successfulFinishLayout = null;
    SPFinishHeaderView headerView = null;
    CommentFooterView footerView = null;
    AppDetailManager appDetailManager = null;
    /**
     * Passed as the installed-app list to syncManager.requestSync whenever onConnected finds
     * listSent still false.
     */
    ArrayList<InstalledAppItem> installedApps = new ArrayList<InstalledAppItem>();
    /**
     * Holds OLD_PHONE only until onCreate reads Global.getPhoneStatus(). NEW_PHONE gates the
     * title-view lifecycle calls, the animation start and the page id.
     */
    private PhoneStatus phoneStatus = PhoneStatus.OLD_PHONE; // 判断是新老手机


    /**
     * Stays null until a callback fills it. onClick and updateSuccessLayout test for null before
     * reading actionUrl or subTitle.
     */
    SyncGetRecyclingPoInfoResponse recyclingInfo = null;
    /**
     * onConnected reads these flags so that a reconnect does not repeat a request. onConnected
     * never sets them itself.
     */
    boolean appDetailSent = false;
    boolean listSent = false;

    int retryCountForRecommendApp = 0;
    int retryCountForRecycling = 0;
    int retryCount = 0;

    // 飞入飞出的三个图标
    ImageView flyOrgImage1 = null;
    ImageView flyOrgImage2 = null;
    ImageView flyOrgImage3 = null;

    // 飞入飞出的手机动画容器
    RelativeLayout phoneLayout = null;

    // 飞入飞出的三个单个图标
    ImageView flyImage1 = null;
    ImageView flyImage2 = null;
    ImageView flyImage3 = null;

    TextView tipsInfoView = null;

    private RelativeLayout flyLayout = null;

    ImageView successBgImage = null;
    ImageView successImage1 = null;
    ImageView successImage2 = null;

    RelativeLayout phoneContainer = null;

    // 动画列表的容器
    LinearLayout animContainer = null;

    AnimationSet flyInAnimation = null;
    AnimationSet flyOutAnimation = null;
    AnimationSet scaleInAnimation = null;
    AnimationSet scaleOutAnimation = null;
    Animation rotateAnimation = null;
    Animation fadeAnimation = null;
    AnimationSet bounceInAnimation = null;
    AnimationSet zoomInAnimation = null;
    int animStep = 0;
    /**
     * Makes the animation start one-shot, because onWindowFocusChanged fires each time the window
     * gains or loses focus.
     */
    private boolean mAnimStart = false;

    /**
     * Each callback is built around this activity. loadListener is registered with
     * appDetailManager and dataListener with syncManager.
     */
    private JceStructCallback loadListener = new LoadCallbackImpl(this);

    private JceStructAltCallback dataListener = new RecommendAppListener(this);

    private AppListCallback appListListener = new RecyclingInfoListener(this);


    /**
     * Order matters here. checkState runs before the phone status is read, and setContentView runs
     * before initViews because findViewById needs the inflated layout. Both managers exist before
     * the connectivity listener is added, since onConnected dereferences them. The final call
     * reports the page open with slot "-1" and action 100.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        SwitchPhoneManager.checkState();
        phoneStatus = Global.getPhoneStatus();
        setContentView(R.layout.new_phone_finish_activity);

        initViews();
        appDetailManager = new AppDetailManager();
        appDetailManager.register(loadListener);
        syncManager = new AppListSyncManager();
        syncManager.register(dataListener);
        TemporaryThreadManager.get().start(delayedRunnable);
        NetworkManager.getInstance().addConnectivityListener(this);

        logReport( this, "-1", "", 100 );
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The title view gets resume and pause only on the new phone. On the old phone it keeps
        // whatever state it had.
        if (PhoneStatus.NEW_PHONE == phoneStatus) {
            if (mTitleView != null) {
                mTitleView.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PhoneStatus.NEW_PHONE == phoneStatus) {
            if (mTitleView != null) {
                mTitleView.onPause();
            }
        }
    }

    /**
     * Stops every animation the finish sequence may have started, including the infinite blink, so
     * nothing keeps animating in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (flyOrgImage1 != null) {
            flyOrgImage1.clearAnimation();
        }
        if (flyOrgImage2 != null) {
            flyOrgImage2.clearAnimation();
        }
        if (flyOrgImage3 != null) {
            flyOrgImage3.clearAnimation();
        }

        if (phoneLayout != null) {
            phoneLayout.clearAnimation();
        }

        if (flyImage1 != null) {
            flyImage1.clearAnimation();
        }
        if (flyImage2 != null) {
            flyImage2.clearAnimation();
        }
        if (flyImage3 != null) {
            flyImage3.clearAnimation();
        }

        if (tipsInfoView != null) {
            tipsInfoView.clearAnimation();
        }

        if (successBgImage != null) {
            successBgImage.clearAnimation();
        }
        if (successImage1 != null) {
            successImage1.clearAnimation();
        }
        if (successImage2 != null) {
            successImage2.clearAnimation();
        }

        if (phoneContainer != null) {
            phoneContainer.clearAnimation();
        }

        if (animContainer != null) {
            animContainer.clearAnimation();
            // The animation container is hidden as well as stopped, so returning to the screen
            // shows the list without the half-played sequence.
            animContainer.setVisibility(View.GONE);
        }

        // The header switches to its successful-finish state only when the launching intent
        // carries an "extra" string other than "recommend". For example, extra="done" shows it,
        // while extra="recommend", a missing key or missing extras leave the header untouched.
        if (headerView != null) {
            Bundle bundle = getIntent().getExtras();

            if (null != bundle) {

                if (null != bundle.getString("extra")) {
                    if (!"recommend".equals(bundle.getString("extra"))) {
                        headerView.setSuccessfulFinishVisibility(true);
                    }
                }
            }
        }

        if (listView != null) {
            listView.clearAnimation();
        }
    }

    /**
     * The connectivity listener is removed first, so no further onConnected reaches the managers
     * while their callbacks are being unregistered.
     */
    @Override
    protected void onDestroy() {
        NetworkManager.getInstance().removeConnectivityListener(this);
        if (appDetailManager != null) {
            appDetailManager.unregister(loadListener);
        }
        if (syncManager != null) {
            syncManager.unregister(dataListener);
        }
        super.onDestroy();
    }

    /**
     * Binds the title bar, list, header and adapter, then hands over to initPhoneViews for the
     * animation views. Tapping the header goes to GoToDownloadClickListener.
     */
    private void initViews() {

        mTitleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        mTitleView.setTitleBgColor(getResources().getColor(R.color.white));
        mTitleView.setTitle(getString(R.string.receive_data_finished));
        mTitleView.setTitleVisable(View.VISIBLE);
        mTitleView.setListener(titleListener);

        listView = (TXGetMoreListView) findViewById(R.id.listview);
        listView.setDivider(null);

        headerView = new SPFinishHeaderView(mContext);
        headerView.setOnClickListener(new GoToDownloadClickListener(this));
        listView.addHeaderView(headerView);

        adapter = new SwitchPhoneFinishAdapterV2(mContext);
        listView.setAdapter(adapter);

        listView.addClickLoadMore();
        listView.setShowLoadFinish(true);
        listView.setNeedShowSeaLevel(false);

        finishedTipView = (TextView) findViewById(R.id.finished_tip);
        recommendTipView = (TextView) findViewById(R.id.recommend_tip);
        successfulFinishLayout = (RelativeLayout) findViewById(R.id.rl_successful_finish);

        initPhoneViews();
    }

    /**
     * The phone layout and all six fly icons start INVISIBLE rather than GONE, so they keep their
     * place in the layout while hidden. The whole animation container starts GONE until something
     * shows it.
     */
    private void initPhoneViews() {
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_layout);
        phoneLayout.setVisibility(View.INVISIBLE);

        flyOrgImage1 = (ImageView) findViewById(R.id.iv_fly_single_org1);
        flyOrgImage1.setVisibility(View.INVISIBLE);
        flyOrgImage2 = (ImageView) findViewById(R.id.iv_fly_single_org2);
        flyOrgImage2.setVisibility(View.INVISIBLE);
        flyOrgImage3 = (ImageView) findViewById(R.id.iv_fly_single_org3);
        flyOrgImage3.setVisibility(View.INVISIBLE);

        flyImage1 = (ImageView) findViewById(R.id.iv_fly_single1);
        flyImage1.setVisibility(View.INVISIBLE);
        flyImage2 = (ImageView) findViewById(R.id.iv_fly_single2);
        flyImage2.setVisibility(View.INVISIBLE);
        flyImage3 = (ImageView) findViewById(R.id.iv_fly_single3);
        flyImage3.setVisibility(View.INVISIBLE);

        tipsInfoView = (TextView) findViewById(R.id.tv_tips_info);

        flyLayout = (RelativeLayout) findViewById(R.id.rl_fly_single_layout);

        successBgImage = (ImageView) findViewById(R.id.iv_successful_bg);
        successImage1 = (ImageView) findViewById(R.id.iv_successful1);
        successImage2 = (ImageView) findViewById(R.id.iv_successful2);

        phoneContainer = (RelativeLayout) findViewById(R.id.rl_phone_container);
        animContainer = (LinearLayout) findViewById(R.id.ll_anim_container);
        animContainer.setVisibility(View.GONE);

    }

    private WifiTransferTitleListener titleListener = new FinishActivityListener(this) ;


    /**
     * Started on a background thread by TemporaryThreadManager in onCreate, so its work runs off
     * the main thread.
     */
    Runnable delayedRunnable = new LoadDataRunnable(this);


    /**
     * Only the recycling action view is handled, and any other id falls through. The report with
     * slot "01" and action 200 is sent before the null check, so every tap is counted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recycling_action:
                LogUtil.log("RMDPhoneFinishActivityV2", "*** tv_recycling_action ***");
                logReport(mContext, "01", "", 200 );
                // Nothing opens until recyclingInfo has arrived. A tap before then is only logged
                // and reported.
                if (null != recyclingInfo) {

                    String url = null;
                    // A non-empty actionUrl from the response wins. Otherwise the fixed fallback
                    // link is used. Either way the link goes through LinkHandler with an empty
                    // Bundle.
                    if (!TextUtils.isEmpty(recyclingInfo.actionUrl)) {
                        url = recyclingInfo.actionUrl;

                    } else {
                        url = "tsp://webview?url=http%3a%2f%2fmobile.huishoubao.com%2fmobile%2fgetBrands.html%3fpid%3d1078%26mode%3d0%26goback%3d1";
                    }

                    Bundle bundle = new Bundle();
                    LinkHandler.openLink(mContext, url, bundle);
                    LogUtil.log("RMDPhoneFinishActivityV2", "url : " + url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one group at the top of the list. The title goes in at index 0 and, if a model is
     * given, the item at index 1; otherwise the lone title is removed again. For example, with
     * displayItems=[A] and a model, the result is [title, item, A]. With a null model the list
     * stays [A], though the adapter is still refreshed. Each call with a model prepends another
     * pair ahead of earlier entries.
     */
    void addRecommendedApp(SimpleAppModel modelF) {
        // Recreates the list if it was set to null, since the field is public and could be cleared
        // from outside.
        if (displayItems == null) {
            displayItems = new ArrayList<Object>();
        }
        // 添加 group afterinstall1
        int count = 1;
        String title = this.getString(R.string.sp_finish_group_title1);
        displayItems.add(0, title);
        // 添加新窗口推荐应用
        if (modelF != null) {
            SPAppItemInfo itemQlauncher = new SPAppItemInfo();
            itemQlauncher.title = getString(R.string.restore_qlauncher_style);
            itemQlauncher.subtitle = getString(R.string.micro_launcher_support);
            itemQlauncher.code = R.string.icon_photo;
            itemQlauncher.appModel = modelF;
            // The row carries "02" in packageName, not a real package name. This is the same
            // slot-style value that logReport uses.
            itemQlauncher.packageName = "02";
            displayItems.add(1, itemQlauncher);
            count++;
        }
        // 没有推荐应用时，不显示group
        if (count == 1) {
            displayItems.remove(0);
        }

        if (adapter != null) {
            adapter.setData(displayItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the old-phone line from recyclingInfo.subTitle through the format string, then shows
     * or hides the layout. A report with slot "01" and action 100 is sent whenever the layout
     * exists, whether it is being shown or hidden.
     */
    void updateSuccessLayout(boolean show) {
        if (recyclingInfo != null && oldPhoneTextView != null) {
            oldPhoneTextView.setText(String.format(getString(R.string.sp_old_phone_format), recyclingInfo.subTitle));
        }
        if (successLayout != null) {
            successLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            logReport( mContext, "01", "", 100 );
        }
    }

    /**
     * Can run many times, once per connection. The detail request goes out only while
     * appDetailSent is false and the local order database file exists. The sync request goes out
     * whenever listSent is false.
     */
    @Override
    public void onConnected(APN apn) {
        LogUtil.log("RMDPhoneFinishActivityV2", "*** onConnected ***");

        SwitchPhoneManager.checkState();
        if (!appDetailSent && hasLauncherOrderDb()) {
            ArrayList<AppDetailParam> params = new ArrayList<AppDetailParam>();
            AppDetailParam item = new AppDetailParam();
            item.packageName = "com.tencent.qlauncher.lite";
            params.add(item);
            appDetailManager.sendRequest(params);
        }

        if (!listSent) {
            syncManager.requestSync(null, installedApps, null);
        }
    }

    @Override
    public void onDisconnected(APN apn) {

    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN newApn) {

    }


    /**
     * getDatabasePath only resolves a path under the app's database directory. The result depends
     * solely on whether that file exists; it is never opened.
     */
    public boolean hasLauncherOrderDb() {
        boolean has = false;
        File file = getDatabasePath("qlauncher_order.db");
        if (file != null) {
            LogUtil.log("RMDPhoneFinishActivityV2", "file.getAbsolutePath() : " + file.getAbsolutePath() + ", file.exists() : " + file.exists());
            has = file.exists();
        }
        return has;
    }

    /**
     * Returns page id 2005 on the new phone and 2013 otherwise. getStPageInfo copies this value
     * into the scene on every call.
     */
    @Override
    public int getActivityPageId() {
        return PhoneStatus.NEW_PHONE == phoneStatus ? 2005
                : 2013;
    }

    @Override
    public STPageInfo getStPageInfo() {
        stPageInfo.scene = getActivityPageId();
        return stPageInfo;
    }

    /**
     * Static and Context-based, so listener and runnable objects can report without holding the
     * activity type. This class calls it with ("-1","",100) on create, ("01","",200) on a
     * recycling tap and ("01","",100) when the success layout updates.
     */
    public static void logReport(Context context, String slot, String recommendId, int pushType ){
        LogUtil.log("RMDPhoneFinishActivityV2", "[logReport] ---> actionId = " + pushType + ", slotId = " + slot + ", extraData = " + recommendId);
        final STInfoV2 stInfoV2 = STInfoFactory.createInfo(context, pushType );
        stInfoV2.slotId = slot;
        stInfoV2.extraData = recommendId;
        STReporter.reportPage(stInfoV2);
    }

    /**
     * Animation callbacks, each built around this activity. They are fields so that the chain
     * steps can attach them to the animations they start.
     */
    Animation.AnimationListener flyAnimListener1 = new AnimChainListener(this);

    Animation.AnimationListener flyAnimListener2 = new FlyOrgImageAnimListener(this);

    Animation.AnimationListener flyAnimListener3 = new ViewVisibilityAnimListener(this);

    Animation.AnimationListener flyAnimListener4 = new PhaseTwoAnimListener(this);

    Animation.AnimationListener flyAnimListener5 = new FlyRetryAnimListener(this);

    Animation.AnimationListener flyAnimListener6 = new SuccessImageShowListener(this);
    Animation.AnimationListener flyAnimListener7 = new SuccessBgShowListener(this);

    Animation.AnimationListener flyAnimListener8 = new BackgroundResetAnimListener(this);
    Animation.AnimationListener flyAnimListener9 = new ResetAnimListener(this);


    /* 在此处启动動畫 */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs only on the new phone. The 500 ms post on the main handler gives the window time to
        // lay out, so PositionCalcRunnable can read real view positions and sizes.
        if (PhoneStatus.NEW_PHONE == phoneStatus) {
            if (!mAnimStart) {
                mAnimStart = true; // 记录已经开始动画，防止多次调用

                HandlerUtils.getMainHandler().postDelayed(new PositionCalcRunnable(this), 500);
            }
        }
    }

    /**
     * 创建飞入飞出的单个图标的动画
     *
     * @param fromX 动画起始点的X坐标
     * @param toX 动画结束点的X坐标
     * @param fromY 动画起始点的Y坐标
     * @param toY 动画结束点的Y坐标
     */
    AnimationSet createFlyAnimation(float fromX, float toX, float fromY, float toY) {
        // The set shares one interpolator. The move and the shrink to 0.7 run 500 ms. The shrink
        // pivots at the absolute point (1, 1) px, so the icon contracts toward its top-left
        // corner. The alpha rises 0→1 over the first 150 ms, then falls to 0.3 over the remaining
        // 350 ms, so all parts end together at 500 ms.
        AnimationSet animationset = new AnimationSet(true);

        // 创建位移动画
        TranslateAnimation animation1 = new TranslateAnimation(fromX, toX, fromY, toY);
        animation1.setDuration(500);

        // 创建缩放动画
        ScaleAnimation animation4 = new ScaleAnimation(1, 0.7f, 1, 0.7f, 1, 1);
        animation4.setDuration(500);

        // 创建透明度动画,入的上半个动画
        AlphaAnimation animation2 = new AlphaAnimation(0, 1);
        animation2.setDuration(150);

        // 创建透明度动画, 出的下半个动画
        AlphaAnimation animation3 = new AlphaAnimation(1, 0.3f);
        animation3.setStartOffset(150);
        animation3.setDuration(350);

        animationset.addAnimation(animation1);
        animationset.addAnimation(animation4);
        animationset.addAnimation(animation2);
        animationset.addAnimation(animation3);

        return animationset;
    }

    /**
     * Fades in while growing from zero about the view's own centre (0.5 of its width and height),
     * over 300 ms. createBounceInAnimation and createZoomInAnimation build the same pair.
     */
    final AnimationSet createPopInAnimation() {
        AnimationSet animationset = new AnimationSet(true);

        // 创建透明度动画,入的上半个动画
        AlphaAnimation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(300);

        // 创建缩放动画
        ScaleAnimation animation2 = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation2.setDuration(300);

        animationset.addAnimation(animation1);
        animationset.addAnimation(animation2);

        return animationset;
    }

    /**
     * The distance is flyLayout's height at call time, so the layout slides up by exactly its own
     * height; for example, 240 px tall moves to y = -240. Before layout the height is 0 and
     * nothing moves, so this must be called after measuring.
     */
    final Animation createSlideUpAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -1 * flyLayout.getHeight());
        animation.setDuration(300);

        return animation;
    }

    /**
     * Pulses between 0.5 and full alpha every 500 ms with no end, so it runs until clearAnimation
     * is called, as onStop does.
     */
    final Animation createBlinkAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        return animation;
    }

    final AnimationSet createBounceInAnimation() {
        AnimationSet animationset = new AnimationSet(true);

        // 创建透明度动画
        AlphaAnimation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(300);

        // 创建缩放动画
        ScaleAnimation animation2 = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation2.setDuration(300);

        animationset.addAnimation(animation1);
        animationset.addAnimation(animation2);

        return animationset;
    }

    final AnimationSet createZoomInAnimation() {
        AnimationSet animationset = new AnimationSet(true);

        // 创建透明度动画,入的上半个动画
        AlphaAnimation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(300);

        // 创建缩放动画
        ScaleAnimation animation2 = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation2.setDuration(300);

        animationset.addAnimation(animation1);
        animationset.addAnimation(animation2);

        return animationset;
    }

    /**
     * Rises from 20 dp below its resting place while fading in, both over 200 ms. The offset goes
     * through DensityUtils so it stays the same visual size across screen densities.
     */
    final AnimationSet createSlideInAnimation() {
        AnimationSet animationset = new AnimationSet(true);

        // 创建位移动画
        TranslateAnimation animation1 = new TranslateAnimation(0, 0, DensityUtils.dip2px(mContext, 20.0f), 0);
        animation1.setDuration(200);

        // 创建透明度动画,入的上半个动画
        AlphaAnimation animation2 = new AlphaAnimation(0, 1);
        animation2.setDuration(200);

        animationset.addAnimation(animation1);
        animationset.addAnimation(animation2);

        return animationset;
    }

}

/*
 * A download-center view with an icon, a task count, a moving progress bar and a red dot. init
 * inflates the layout, attaches the click listener and loads the stored dot flag on a worker
 * thread. The host must call onResume and onPause so the view registers and unregisters for
 * dispatcher events; handleUIEvent turns those into recounts through updateRedDotAndDownloadBtn.
 * The dot follows the config key key_download_center_red_dot, which is set true when the current
 * download history gains entries missing from the history stored in config, and cleared after
 * installs or deletes when no such entry remains. Delayed Runnable tasks drive the count flip
 * animation and the deferred refresh.
 */
package com.tencent.huanji.component.download;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.R;
import com.tencent.huanji.component.MovingProgressBar;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.SimpleDownloadInfo.UIType;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.List;

public class DownloadCenterButton extends RelativeLayout implements UIEventListener {

    FrameLayout.LayoutParams mLPLeft;
    public TextView mDownloadCount;
    MovingProgressBar mDownloadingViewArea;
    int mLPMarginLeft;
    /**
     * Tasks in the DOWNLOADED state, recounted from zero on each updateRedDotAndDownloadBtn call.
     */
    public int mDownloadedCount;
    /**
     * Downloading or queued tasks; a positive value keeps the progress bar animating and defers
     * background changes in setDownloadingViewAreaBackground.
     */
    public int mDownloadingCount;
    /**
     * True while a flip sequence runs, so another animated update in that window does not start a
     * second one; ResetNewDownloadFlagTask clears it after 3.6 s.
     */
    public boolean isNewDownloadShowing = false;
    public View mRedDot;
    /**
     * Stored dot flag as loaded by RedDotStatusLoader, cleared on click; while true,
     * shouldHideRedDotAfterInstallOrDelete returns false.
     */
    public boolean isRedDotShownOriginal;
    public boolean isFromMainActivity;
    public boolean isAnimCanceled = false;
    /**
     * Copied into the click report record; "-1" until setSlotId is called.
     */
    public String slotId = "-1";

    ViewSwitcher mDownloadCArea;
    String TAG = "DownloadCenterButton";
    public Context mContext;
    /**
     * Downloading, queued, failed, illegal or paused tasks; this is the number shown in the count
     * text.
     */
    public int myTaskCount;
    public ImageView ivDownload = null;
    /**
     * Background requested while downloads were running, applied once the downloading count falls
     * to zero, then reset to 0.
     */
    public int resId = 0;

    public DownloadCenterButton(Context context) {
        super(context);
        init(context);
    }

    public DownloadCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as an attached root makes the children reachable by the findViewById
        // calls below.
        inflater.inflate(R.layout.v2_download_center_button, this, true);
        mRedDot = findViewById(R.id.my_red_dot);
        mDownloadCount = (TextView) findViewById(R.id.my_downloading_count);
        mDownloadCArea = (ViewSwitcher) findViewById(R.id.mybtn_download_btn_up_area);
        mDownloadingViewArea = (MovingProgressBar) findViewById(R.id.mybtn_download_btn_down_area);
        mDownloadingViewArea.setCurcorWidth(getResources().getDimensionPixelSize(R.dimen.app_detail_pic_gap));
        ivDownload = (ImageView) findViewById(R.id.mybtn_download_btn_up);
        setOnClickListener(new DownloadButtonClickListener(this));
        // Until this worker finishes, isRedDotShownOriginal keeps its default of false.
        TemporaryThreadManager.get().start(new RedDotStatusLoader(this));
    }

    /**
     * Returning true takes every touch from the children, so the whole view acts as one target for
     * the click listener set in init.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Recounts at once, then registers for dispatcher events; each code added here pairs with a
     * removal in onPause.
     */
    public void onResume() {
        updateRedDotAndDownloadBtn(false);
        AstApp tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1001, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1002, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1003, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1004, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1005, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1006, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1007, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1008, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1009, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1010, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1015, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1021, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1154, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1155, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1156, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1157, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1158, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1159, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1160, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1161, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1171, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1172, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1162, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1163, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1164, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1165, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1166, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1167, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1168, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1169, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1170, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().addUIEventListener(1011, this);
    }

    /**
     * Recounts APK tasks from DownloadProxy, syncs the dot with the stored flag, optionally
     * animates the count, and starts or stops the progress bar.
     */
    public void updateRedDotAndDownloadBtn(boolean showAnim) {
        List<DownloadTask> downloadingTasks = DownloadProxy.getInstance().getDownloadTaskList(DownloadType.APK, true);
        // Counters restart at zero, so they reflect only the current task list.
        mDownloadedCount = 0;
        mDownloadingCount = 0;
        myTaskCount = 0;
        for (DownloadTask task : downloadingTasks) {
            // Downloading and queued tasks raise both myTaskCount and mDownloadingCount; failed,
            // illegal and paused raise only myTaskCount; downloaded raise only mDownloadedCount.
            // Example: 2 downloading, 1 paused and 3 downloaded give 3, 2 and 3.
            switch (AppModelFactory.getAppState(task, false, true)) {
                case DOWNLOADING:
                case QUEUING:
                    myTaskCount++;
                    mDownloadingCount++;
                    break;
                case FAIL:
                case ILLEGAL:
                case PAUSED:
                    myTaskCount++;
                    break;
                case DOWNLOADED:
                    if (task != null) {
                        mDownloadedCount++;
                        break;
                    } else {
                        break;
                    }
                default:
                    break;
            }
        }
        // The dot follows the stored config flag, not the counts.
        if (ConfigManager.getInstance().getBoolean("key_download_center_red_dot", false)) {
            mRedDot.setVisibility(0);
        } else {
            mRedDot.setVisibility(8);
        }
        if (showAnim && myTaskCount > 0) {
            // Counts of 100 or more display as "99"; 42 displays "42".
            if (myTaskCount < 100) {
                mDownloadCount.setText(new StringBuilder(String.valueOf(myTaskCount)).toString());
            } else {
                mDownloadCount.setText("99");
            }
            // The sequence switches now and again at 1 s, 2 s and 3 s, four switches in all; the
            // flag is cleared at 3.6 s so a later animated update can run it again.
            if (!isNewDownloadShowing) {
                isNewDownloadShowing = true;
                mDownloadCArea.showNext();
                mDownloadCArea.postDelayed(new FirstSwitchTask(this), 1000);
                mDownloadCArea.postDelayed(new SecondSwitchTask(this), 2000);
                mDownloadCArea.postDelayed(new ThirdSwitchTask(this), 3000);
                mDownloadCArea.postDelayed(new ResetNewDownloadFlagTask(this), 3600);
            }
        }
        if (mDownloadingCount > 0) {
            mDownloadingViewArea.startAnimation();
        } else {
            // A background deferred while downloads ran is applied now that none are, and cleared
            // so it is applied once.
            if (resId > 0) {
                setDownloadingViewAreaBackground(resId);
                resId = 0;
            }
            mDownloadingViewArea.stopAnimation();
        }
    }

    /**
     * Stops the bar animation and unregisters from the dispatcher events.
     */
    public void onPause() {
        mDownloadingViewArea.stopAnimation();
        AstApp tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1001, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1002, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1003, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1004, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1005, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1006, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1007, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1008, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1009, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1010, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1015, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1021, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1022, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1154, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1155, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1156, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1157, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1158, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1159, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1160, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1161, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1171, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1172, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1162, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1163, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1164, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1165, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1166, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1167, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1168, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1169, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1170, this);
        tmpObj = AstApp.getInstance();
        tmpObj.getEventDispatcher().removeUIEventListener(1011, this);
    }

    /**
     * Routes dispatcher events by their what code; most recount without animation, while 1015,
     * 1159, 1168 and 1171 recount with the flip animation.
     */
    public void handleUIEvent(Message msg) {
        switch (msg.what) {
            case 1002:
            case 1005:
            case 1007:
                updateRedDotAndDownloadBtn(false);
                return;
            case 1006:
                // msg.obj is turned into a task key with toString, so this case needs a non-null
                // obj.
                DownloadTask info = DownloadProxy.getInstance().getTask(msg.obj.toString());
                // Only tasks of NORMAL or a special UI type set the stored flag, written by
                // SetRedDotTask on a worker thread.
                if (info != null && (info.uiType == UIType.NORMAL || info.isSpecialUiType())) {
                    TemporaryThreadManager.get().start(new SetRedDotTask(this));
                    updateRedDotAndDownloadBtn(false);
                }
                return;
            case 1009:
                // Clears the stored flag when no new downloaded entry remains, then saves the
                // current history so the removed entry is not seen as a change later.
                if (shouldHideRedDotAfterInstallOrDelete()) {
                    ConfigManager.getInstance().put("key_download_center_red_dot", Boolean.valueOf(false));
                }
                updateDownloadHistorySet();
                updateRedDotAndDownloadBtn(false);
                return;
            case 1011:
                Log.d(TAG, "---------UI_EVENT_APP_INSTALL");
                // Same flag clearing as the case above, without saving history or recounting.
                if (shouldHideRedDotAfterInstallOrDelete()) {
                    ConfigManager.getInstance().put("key_download_center_red_dot", Boolean.valueOf(false));
                    return;
                }
                return;
            case 1015:
                updateRedDotAndDownloadBtn(true);
                return;
            case 1022:
            case 1154:
            case 1157:
            case 1158:
            case 1161:
            case 1162:
            case 1165:
            case 1166:
            case 1169:
            case 1172:
                updateRedDotAndDownloadBtn(false);
                return;
            case 1159:
            case 1168:
            case 1171:
                updateRedDotAndDownloadBtn(true);
                return;
            case 1156:
            case 1160:
            case 1167:
            case 1170:
                updateRedDotAndDownloadBtn(false);
                return;
            default:
                return;
        }
    }

    /**
     * Switches the icon, the count color and the bar background to their white variants.
     */
    public void setGuanJiaStyle() {
        ((ImageView) mDownloadCArea.findViewById(R.id.mybtn_download_btn_up)).setImageResource(R.drawable.download_centrer_up_white);
        ((TextView) mDownloadCArea.findViewById(R.id.my_downloading_count)).setTextColor(Color.WHITE);
        mDownloadingViewArea.setBackgroundResource(R.drawable.guanjia_style_download_centrer_down);
        // The bar's myBackGroundDrawable field gets the same drawable as its view background.
        mDownloadingViewArea.myBackGroundDrawable = getResources().getDrawable(R.drawable.guanjia_style_download_centrer_down);
    }

    public void setNormalStyle() {
    }

    /**
     * Any Throwable from setting the image is ignored, leaving the previous image in place.
     */
    public void setDownloadImageRes(int imageId) {
        if (ivDownload != null) {
            try {
                ivDownload.setImageResource(imageId);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Stores resID first; while downloads run the change waits, and updateRedDotAndDownloadBtn
     * applies it once the downloading count reaches zero. An OutOfMemoryError is printed and the
     * old background kept.
     */
    public void setDownloadingViewAreaBackground(int resID) {
        resId = resID;
        if (mDownloadingViewArea != null && mDownloadingCount <= 0) {
            try {
                mDownloadingViewArea.setBackgroundResource(resID);
                mDownloadingViewArea.myBackGroundDrawable = getResources().getDrawable(resID);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the current downloading and downloaded sets, as toHistoryString renders them, as the
     * baseline read by checkDownloadUpdate and shouldHideRedDotAfterInstallOrDelete.
     */
    public void updateDownloadHistorySet() {
        String downloadingMap = DownloadProxy.getInstance().toHistoryString(DownloadProxy.getInstance().getDownloadingApps(true));
        String downloadedMap = DownloadProxy.getInstance().toHistoryString(DownloadProxy.getInstance().getDownloadedApps());
        ConfigManager.getInstance().put("key_downloaded_history_set", downloadedMap);
        ConfigManager.getInstance().put("key_downloading_history_set", downloadingMap);
    }

    /**
     * Only ever sets the stored flag to true, never clears it.
     */
    public void checkDownloadUpdate() {
        String downloadingInDbMap = ConfigManager.getInstance().getString("key_downloading_history_set", "");
        String downloadedInDbMap = ConfigManager.getInstance().getString("key_downloaded_history_set", "");
        String downloadingMap = DownloadProxy.getInstance().toHistoryString(DownloadProxy.getInstance().getDownloadingApps(true));
        String downloadedMap = DownloadProxy.getInstance().toHistoryString(DownloadProxy.getInstance().getDownloadedApps());
        // Example: stored downloaded "a;b" and current "a;b;c" differ and "c" is absent from the
        // stored string, so the flag is set; current "a" differs, but its only entry is found, so
        // nothing is written.
        if ((!TextUtils.isEmpty(downloadedMap) || !TextUtils.isEmpty(downloadingMap)) && (!downloadingInDbMap.equals(downloadingMap) || !downloadedInDbMap.equals(downloadedMap))) {
            if (shouldUpdateRedDotStatus(downloadingInDbMap, downloadingMap) || shouldUpdateRedDotStatus(downloadedInDbMap, downloadedMap)) {
                ConfigManager.getInstance().put("key_download_center_red_dot", Boolean.valueOf(true));
            }
        }
    }

    /**
     * True only when isRedDotShownOriginal is false and each ';'-separated entry of the current
     * downloaded string occurs in the stored one; an empty current string passes trivially.
     */
    public boolean shouldHideRedDotAfterInstallOrDelete() {
        int needShow = 0;
        String downloadedInDbMap = ConfigManager.getInstance().getString("key_downloaded_history_set", "");
        String downloadedMap = DownloadProxy.getInstance().toHistoryString(DownloadProxy.getInstance().getDownloadedApps());
        if (TextUtils.isEmpty(downloadedMap) && !isRedDotShownOriginal) {
            return true;
        } else if (!TextUtils.isEmpty(downloadedMap)) {
            for (String downloadedPackageName : downloadedMap.split(";")) {
                if (!downloadedInDbMap.contains(downloadedPackageName)) {
                    needShow = 1;
                    break;
                }
            }
        }
        // Example: with the flag false and stored "a;b", current "a" gives needShow 0 and true,
        // while current "c" gives needShow 1 and false; with the flag true the result is false
        // either way.
        return (isRedDotShownOriginal ? 1 : needShow) == 0;
    }

    /**
     * True when the current string has a ';'-separated entry absent from the stored string;
     * entries that were only removed return false, e.g. stored "a;b" against current "a".
     */
    public boolean shouldUpdateRedDotStatus(String downloadingInDbMap, String downloadingMap) {
        // Nothing stored yet: any current history counts as new
        if (TextUtils.isEmpty(downloadingInDbMap) && !TextUtils.isEmpty(downloadingMap)) {
            return true;
        }
        if (!TextUtils.isEmpty(downloadingMap) && downloadingMap != null) {
            for (String downloadingPackageName : downloadingMap.split(";")) {
                if (!downloadingInDbMap.contains(downloadingPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Defers checkDownloadUpdate and a recount by 1 s by posting to the dot view; nothing is
     * posted while mRedDot is null.
     */
    public void freshRedDotStatus() {
        if (mRedDot != null) {
            mRedDot.postDelayed(new RefreshRedDotTask(this), 1000);
        }
    }
}

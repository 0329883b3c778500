package com.tencent.huanji.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.AppStateDispatcher;
import com.tencent.huanji.download.manager.AppStateListener;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.DownloadStateHolder;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.st.model.STCommonInfo;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.utils.HandlerUtils;

/**
 * The state button of an app row: shows what a tap does (download, pause, continue, install,
 * open...) and does it, following the app's download through AppStateDispatcher.
 */
public class DownloadButton extends RelativeLayout implements AppStateListener, UIEventListener {

    public STCommonInfo mStInfo;
    public ViewClickListener mDownloadButtonClick;
    protected SimpleAppModel model;
    protected final TextView stateText;
    private final UpdateStateRunnable updateRunnable = new UpdateStateRunnable(this);

    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDownloadModel(SimpleAppModel model) {
        this.model = model;
        HandlerUtils.getMainHandler().post(new RegisterListenerRunnable(this, getDownloadTicket()));
        updateStateBtn(AppModelFactory.getAppState(model));
    }

    public void setDefaultClickListener(STCommonInfo stInfo, DownloadButtonListener listener,
            ViewClickListener click, AppStateListener... downloaders) {
        mStInfo = stInfo;
        mDownloadButtonClick = click;
        setOnClickListener(new ButtonClickListener(this, model, listener, downloaders));
    }

    /**
     * The key the app's state events carry.
     */
    public String getDownloadTicket() {
        return model == null ? null : model.getDownloadTicket();
    }

    /**
     * Acts on the app by its state: starts or continues, pauses, installs or opens it.
     */
    public void onIconAndBtnClick(SimpleAppModel model, STCommonInfo stInfo, DownloadButtonListener listener,
            AppStateListener[] downloaders) {
        if (model == null) {
            return;
        }
        DownloadStateHolder holder = AppModelFactory.getDownloadState(model);
        DownloadTask task = holder.downloadInfo;
        switch (holder.appState) {
            case DOWNLOADING:
            case QUEUING:
                DownloadEventHandler.getInstance().pauseDownloadTask(task.taskKey);
                break;
            case PAUSED:
            case FAIL:
                DownloadEventHandler.getInstance().startDownloadTask(task.taskKey);
                break;
            case DOWNLOADED:
                DownloadEventHandler.getInstance().installFile(task.taskKey, false);
                break;
            case INSTALLED:
                DownloadEventHandler.getInstance().launchApp(model.packageName);
                break;
            case INSTALLING:
                break;
            default:
                if (task == null) {
                    task = DownloadTask.create(model, stInfo != null ? new StatInfo(stInfo) : new StatInfo());
                }
                for (AppStateListener downloader : downloaders == null ? new AppStateListener[0] : downloaders) {
                    AppStateDispatcher.getInstance().addListener(task.taskKey, downloader);
                }
                AppStateDispatcher.getInstance().addListener(task.taskKey, this);
                new DownloadActionCallback(this, listener, task, model).onConfirm();
                break;
        }
    }

    public void updateStateBtn(AppConst.AppState state) {
        int text;
        switch (state) {
            case DOWNLOADING:
            case QUEUING:
                stateText.setText(progressText());
                return;
            case PAUSED:
            case FAIL:
                text = R.string.dialog_continue_download_lbtnres;
                break;
            case DOWNLOADED:
            case INSTALLING:
                text = R.string.install;
                break;
            case INSTALLED:
                text = R.string.open;
                break;
            case UPDATE:
                text = R.string.update;
                break;
            default:
                text = R.string.install_app_step_2;
                break;
        }
        stateText.setText(text);
    }

    /**
     * A download booked for Wi-Fi is shown as waiting.
     */
    public void updateNoWiFIState(AppConst.AppState state) {
        DownloadTask task = DownloadProxy.getInstance().getTask(getDownloadTicket());
        if (state == AppConst.AppState.PAUSED && task != null && task.isNoWifiBooking()) {
            stateText.setText(R.string.no_network_tips_waiting_wifi);
        }
    }

    private String progressText() {
        DownloadTask task = DownloadProxy.getInstance().getTask(getDownloadTicket());
        return (task == null ? 0 : SimpleDownloadInfo.getProgressPercent(task)) + "%";
    }

    @Override
    public void onAppStateChange(String ticket, AppConst.AppState state) {
        updateRunnable.ticket = ticket;
        updateRunnable.state = state;
        HandlerUtils.getMainHandler().post(updateRunnable);
    }

    /**
     * 1009 (task deleted) and 1012 (app removed) reset the button.
     */
    @Override
    public void handleUIEvent(Message msg) {
        if (model != null && (msg.what == 1009 || msg.what == 1012)) {
            updateStateBtn(AppModelFactory.getAppState(model));
        }
    }
}

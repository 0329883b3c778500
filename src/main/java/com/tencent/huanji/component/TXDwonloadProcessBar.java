package com.tencent.huanji.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.AppStateListener;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.utils.HandlerUtils;

/**
 * Thin progress bar under an app row, shown only while the app downloads or is paused.
 */
public class TXDwonloadProcessBar extends RelativeLayout implements AppStateListener, UIEventListener {

    public SimpleAppModel downloadableModel;
    private final ProgressBar bar;

    public TXDwonloadProcessBar(Context context) {
        this(context, null);
    }

    public TXDwonloadProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDownloadModel(SimpleAppModel model) {
        downloadableModel = model;
        HandlerUtils.getMainHandler().post(new TXDownloadRegisterRunnable(this));
        initState(AppModelFactory.getAppState(model));
    }

    public void initState(AppConst.AppState state) {
        boolean loading = state == AppConst.AppState.DOWNLOADING || state == AppConst.AppState.PAUSED
                || state == AppConst.AppState.QUEUING;
        setVisibility(loading ? View.VISIBLE : View.GONE);
        DownloadTask task = DownloadProxy.getInstance().getTask(downloadableModel.getDownloadTicket());
        if (loading && task != null) {
            bar.setProgress(SimpleDownloadInfo.getProgressPercent(task));
        }
    }

    @Override
    public void onAppStateChange(String ticket, AppConst.AppState state) {
        TXDownloadStateRunnable runnable = new TXDownloadStateRunnable(this);
        runnable.downloadId = ticket;
        runnable.state = state;
        HandlerUtils.getMainHandler().post(runnable);
    }

    /**
     * 1009: the task was deleted.
     */
    @Override
    public void handleUIEvent(Message msg) {
        if (downloadableModel != null && msg.what == 1009) {
            initState(AppModelFactory.getAppState(downloadableModel));
        }
    }
}

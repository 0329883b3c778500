package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.AppStateDispatcher;
import com.tencent.huanji.download.manager.AppStateListener;
import com.tencent.huanji.download.model.DownloadStateHolder;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TrafficFormatter;

/**
 * The info line under an app's name: its size, or while it downloads the bytes received of the
 * total and the speed.
 */
public class ListItemInfoView extends LinearLayout implements AppStateListener {

    public enum InfoType {
        SIZE
    }

    public SimpleAppModel downloadableModel;
    private InfoType infoType = InfoType.SIZE;
    private final TextView text;

    public ListItemInfoView(Context context) {
        this(context, null);
    }

    public ListItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public void setInfoType(InfoType infoType) {
        this.infoType = infoType;
        if (downloadableModel != null) {
            initState(AppModelFactory.getDownloadState(downloadableModel));
        }
    }

    public void setDownloadModel(SimpleAppModel model) {
        downloadableModel = model;
        AppStateDispatcher.getInstance().addListener(model.getDownloadTicket(), this);
        initState(AppModelFactory.getDownloadState(model));
    }

    public void initState(DownloadStateHolder holder) {
        DownloadTask task = holder.downloadInfo;
        boolean loading = holder.appState == AppConst.AppState.DOWNLOADING || holder.appState == AppConst.AppState.PAUSED
                || holder.appState == AppConst.AppState.QUEUING;
        if (task != null && loading && task.progress.totalLength > 0) {
            String done = TrafficFormatter.formatSize(task.progress.receivedLength) + "/"
                    + TrafficFormatter.formatSize(task.progress.totalLength);
            text.setText(holder.appState == AppConst.AppState.DOWNLOADING ? done + "  " + task.progress.speed : done);
        } else {
            text.setText(TrafficFormatter.formatSize(downloadableModel.fileSize > 0 ? downloadableModel.fileSize
                    : SimpleDownloadInfo.getProgressTotal(task)));
        }
    }

    @Override
    public void onAppStateChange(String ticket, AppConst.AppState state) {
        if (downloadableModel != null) {
            HandlerUtils.getMainHandler().post(new InitStateRunnable(this, downloadableModel.packageName,
                    AppModelFactory.getDownloadState(downloadableModel)));
        }
    }
}

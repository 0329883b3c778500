package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress of a received item; redrawn through its handler when progress arrives
 * from a worker thread.
 */
public class DownloadProgressBar extends ProgressBar {

    public enum ProgressDownloadType {
        DOWNLOADING
    }

    public ProgressDownloadType downloadType = ProgressDownloadType.DOWNLOADING;
    private final ProgressBarRefreshHandler refreshHandler = new ProgressBarRefreshHandler(this);

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressAndDownloading(int progress, ProgressDownloadType type) {
        downloadType = type;
        setProgress(progress);
        refreshHandler.sendEmptyMessage(1);
    }
}

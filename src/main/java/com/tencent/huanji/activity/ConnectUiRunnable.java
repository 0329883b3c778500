package com.tencent.huanji.activity;

class ConnectUiRunnable
    implements Runnable
{

    ConnectUiRunnable(ConnectActivity connectactivity)
    {
        activity = connectactivity;
    }

    @Override
    public void run()
    {
        // 0 is View.VISIBLE. The scan views show only with showScanView, but loading ends and the
        // camera starts either way.
        if(activity.showScanView)
        {
            activity.scanView.setVisibility(0);
            activity.scanHintView.setVisibility(0);
        }
        activity.scanView.setIsLoading(false);
        activity.scanView.invalidate();
        activity.initCamera(activity.surfaceHolder);
    }

    final ConnectActivity activity;
}

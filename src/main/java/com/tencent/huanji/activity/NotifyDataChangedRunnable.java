/*
 * Redraws DownloadActivity's list by calling notifyDataSetChanged on its adapter, as a Runnable
 * for code that posts work.
 */
package com.tencent.huanji.activity;

class NotifyDataChangedRunnable
    implements Runnable
{

    NotifyDataChangedRunnable(DownloadActivity downloadactivity)
    {
        activity = downloadactivity;
    }

    @Override
    public void run()
    {
        activity.adapter.notifyDataSetChanged();
    }

    final DownloadActivity activity;
}

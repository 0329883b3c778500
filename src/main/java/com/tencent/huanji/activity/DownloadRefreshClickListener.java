/*
 * Retry handler for a failed download list: it clears isLoadFailed, reloads, sets the adapter's
 * creating-task status to its own current value, then redraws the list.
 */
package com.tencent.huanji.activity;

import android.view.View;

class DownloadRefreshClickListener
    implements android.view.View.OnClickListener
{

    DownloadRefreshClickListener(DownloadActivity downloadactivity)
    {
        activity = downloadactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.isLoadFailed = false;
        activity.reload();
        activity.adapter.setCreatingTaskStatus(activity.adapter.getCreatingTaskStatus());
        activity.adapter.notifyDataSetChanged();
    }

    final DownloadActivity activity;
}

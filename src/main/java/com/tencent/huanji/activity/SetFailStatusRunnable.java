/*
 * Sets DownloadActivity's adapter creating-task status to FAIL and then redraws the list; the
 * status is set first so the redraw already shows it.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.adapter.DownloadInfoMultiAdapter;

class SetFailStatusRunnable
    implements Runnable
{

    SetFailStatusRunnable(DownloadActivity downloadactivity)
    {
        activity = downloadactivity;
    }

    @Override
    public void run()
    {
        activity.adapter.setCreatingTaskStatus(DownloadInfoMultiAdapter.CreatingTaskStatusEnum.FAIL);
        activity.adapter.notifyDataSetChanged();
    }

    final DownloadActivity activity;
}

/*
 * Keeps DownloadActivity's floating header in step with list scrolling; nothing happens until both
 * the header and the list view exist.
 */
package com.tencent.huanji.activity;

import android.widget.AbsListView;

import com.tencent.huanji.component.invalidater.ListViewScrollListener;

class DownloadScrollListener extends ListViewScrollListener
{

    DownloadScrollListener(DownloadActivity downloadactivity)
    {
        super();
        activity = downloadactivity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        if(activity.floatingHeader != null && activity.listView != null)
        {
            // When the first visible position is 0, the header is hidden (8 is View.GONE) before
            // updateFloatingHeader runs; exceptions from the update are printed so scrolling goes
            // on.
            if(i == 0)
                activity.floatingHeader.setVisibility(8);
            try
            {
                activity.updateFloatingHeader();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    final DownloadActivity activity;
}

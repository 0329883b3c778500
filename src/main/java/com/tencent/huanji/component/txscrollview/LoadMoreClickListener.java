package com.tencent.huanji.component.txscrollview;

import android.view.View;

/** A tap on the footer asks for the next page unless one is already loading. */
public class LoadMoreClickListener implements View.OnClickListener {
    private final TXGetMoreListView listView;

    public LoadMoreClickListener(TXGetMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.mGetMoreRefreshState != RefreshState.REFRESHING) {
            if (listView.mRefreshListViewListener != null) {
                listView.mRefreshListViewListener.onRefresh(TXScrollViewBase.ScrollState.ScrollState_FromEnd);
            }
            listView.mGetMoreRefreshState = RefreshState.REFRESHING;
            listView.updateFootViewState();
        }
    }
}

package com.tencent.huanji.component.txscrollview;

import android.widget.AbsListView;

/** Scroll callbacks passed on by TXGetMoreListView. */
public interface ScrollListener {
    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}

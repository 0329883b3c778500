/*
 * Runs the inherited handleQueueMsg only while the list is idle. onScrollStateChanged stores each
 * new state and calls handleQueueMsg as soon as that state is idle.
 */
package com.tencent.huanji.component.invalidater;

import android.widget.AbsListView;

public class ListViewScrollListener extends CommonViewInvalidater implements AbsListView.OnScrollListener {
    public int mState;

    public ListViewScrollListener() {
        super();
        this.mState = 0;
    }

    @Override
    protected boolean canHandleMessage() {
        // 0 is SCROLL_STATE_IDLE; the touch-scroll and fling states make this false.
        boolean idle = this.mState == 0;
        return idle;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        this.mState = state;
        if(this.canHandleMessage()) {
            this.handleQueueMsg();
        }
    }
}

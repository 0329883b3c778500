package com.tencent.huanji.component.txscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list's header or footer that shows the loading states.
 */
public abstract class TXLoadingLayoutBase extends FrameLayout {

    protected TXScrollViewBase.ScrollDirection mScrollDirection;
    protected TXScrollViewBase.ScrollMode mScrollMode;

    public TXLoadingLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXLoadingLayoutBase(Context context, TXScrollViewBase.ScrollDirection scrollDirection, TXScrollViewBase.ScrollMode scrollMode) {
        super(context);
        mScrollDirection = scrollDirection;
        mScrollMode = scrollMode;
    }

    public abstract void pullToRefresh();

    public abstract void releaseToRefresh();

    public abstract void refreshing();

    public abstract void loadFinish(String label);

    public abstract void reset();

    public abstract void onPull(int scrollValue);

    public abstract void hideAllSubViews();

    public abstract void showAllSubViews();

    public abstract void setWidth(int width);

    public abstract void setHeight(int height);

    public abstract int getContentSize();

    public abstract int getTriggerSize();

    public abstract void refreshSuc();

    public abstract void refreshFail(String error);

    public abstract void loadSuc();

    public abstract void loadFail();
}

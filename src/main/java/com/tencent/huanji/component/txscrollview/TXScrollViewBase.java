package com.tencent.huanji.component.txscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.huanji.component.CommentFooterView;

/**
 * Holds one scrolling content view (made by the subclass) filling this layout. Lists built from a
 * layout file load more at their end (PULL_FROM_END); code picks the mode itself.
 */
public abstract class TXScrollViewBase<T extends View> extends LinearLayout {

    public enum ScrollDirection {SCROLL_DIRECTION_VERTICAL, SCROLL_DIRECTION_HORIZONTAL}

    public enum ScrollMode {NONE, PULL_FROM_START, PULL_FROM_END, BOTH}

    public enum ScrollState {ScrollState_FromStart, ScrollState_FromEnd}

    protected ScrollDirection mScrollDirection;
    protected ScrollMode mScrollMode;
    protected T mScrollContentView;
    protected TXLoadingLayoutBase mFooterLayout;

    public TXScrollViewBase(Context context, ScrollDirection direction, ScrollMode mode) {
        super(context);
        mScrollDirection = direction;
        mScrollMode = mode;
        init(context);
    }

    public TXScrollViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollDirection = ScrollDirection.SCROLL_DIRECTION_VERTICAL;
        mScrollMode = ScrollMode.PULL_FROM_END;
        init(context);
    }

    public TXScrollViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollDirection = ScrollDirection.SCROLL_DIRECTION_VERTICAL;
        mScrollMode = ScrollMode.PULL_FROM_END;
        init(context);
    }

    private void init(Context context) {
        setOrientation(mScrollDirection == ScrollDirection.SCROLL_DIRECTION_VERTICAL ? VERTICAL : HORIZONTAL);
        mScrollContentView = createScrollContentView(context);
        addView(mScrollContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateUIFroMode();
    }

    protected abstract T createScrollContentView(Context context);

    protected abstract boolean isReadyForScrollStart();

    protected abstract boolean isReadyForScrollEnd();

    protected abstract boolean isContentFullScreen();

    protected TXLoadingLayoutBase createLoadingLayout(Context context, ScrollMode mode) {
        return new CommentFooterView(context, mScrollDirection, mode);
    }

    /** Lists load more through footer rows of their own; no footer layout is kept outside the content. */
    protected void updateUIFroMode() {
        mFooterLayout = null;
        refreshLoadingLayoutSize();
    }

    /** Keeps a footer layout, if a subclass set one, just below the visible area. */
    protected void refreshLoadingLayoutSize() {
        setPadding(0, 0, 0, mFooterLayout == null ? 0 : -mFooterLayout.getTriggerSize());
    }
}

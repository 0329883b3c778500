package com.tencent.huanji.component.txscrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.huanji.utils.ExploreType;

/**
 * A ListView in a TXScrollViewBase. Fields read by createScrollContentView, which runs inside the
 * super constructor, have no initialisers (mNeedFooterView is a constant).
 */
public class TXRefreshListView extends TXScrollViewBase<ListView> {

    public interface RefreshListViewListener {
        void onRefresh(ScrollState state);
    }

    protected TXLoadingLayoutBase mFooterLoadingView;
    protected final boolean mNeedFooterView = true;
    protected RefreshListViewListener mRefreshListViewListener;
    protected ExploreType mExploreType;
    protected AbsListView.OnScrollListener mOnScrollListener;

    public TXRefreshListView(Context context, ScrollMode mode) {
        super(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL, mode);
    }

    public TXRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ListView createScrollContentView(Context context) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        mScrollContentView.setAdapter(adapter);
    }

    /** The caller's own adapter, not the list's header/footer wrapper. */
    public ListAdapter getAdapter() {
        return getRawAdapter();
    }

    public ListAdapter getRawAdapter() {
        ListAdapter adapter = mScrollContentView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    public ListView getListView() {
        return mScrollContentView;
    }

    public void addHeaderView(View v) {
        mScrollContentView.addHeaderView(v);
    }

    public void setDivider(Drawable divider) {
        mScrollContentView.setDivider(divider);
    }

    public void setSelector(int resId) {
        mScrollContentView.setSelector(resId);
    }

    public void setCacheColorHint(int color) {
        mScrollContentView.setCacheColorHint(color);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mScrollContentView.setOnItemClickListener(listener);
    }

    /**
     * A list that listens to its own scrolling (TXGetMoreListView, in a mode other than NONE)
     * keeps doing so and passes the events on to this listener.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
        if (!(this instanceof AbsListView.OnScrollListener) || mScrollMode == ScrollMode.NONE) {
            mScrollContentView.setOnScrollListener(listener);
        }
    }

    public void setRefreshListViewListener(RefreshListViewListener listener) {
        mRefreshListViewListener = listener;
    }

    public void onRefreshComplete(boolean refreshSuccessful) {
        if (mFooterLoadingView != null) {
            if (refreshSuccessful) {
                mFooterLoadingView.loadSuc();
            } else {
                mFooterLoadingView.loadFail();
            }
        }
    }

    public void reset() {
        if (mFooterLoadingView != null) {
            mFooterLoadingView.reset();
        }
    }

    @Override
    protected boolean isReadyForScrollStart() {
        Adapter adapter = mScrollContentView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View child = mScrollContentView.getChildAt(0);
        return mScrollContentView.getFirstVisiblePosition() <= 0 && child != null && child.getTop() >= mScrollContentView.getTop();
    }

    @Override
    protected boolean isReadyForScrollEnd() {
        Adapter adapter = mScrollContentView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = mScrollContentView.getLastVisiblePosition();
        if (last < mScrollContentView.getCount() - 1) {
            return false;
        }
        View lastChild = mScrollContentView.getChildAt(last - mScrollContentView.getFirstVisiblePosition());
        return lastChild != null && lastChild.getBottom() <= mScrollContentView.getBottom();
    }

    @Override
    protected boolean isContentFullScreen() {
        return false;
    }
}

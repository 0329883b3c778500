/*
 * Wraps an ExpandableListView inside the TXScrollViewBase container and passes list settings
 * straight through to the inner view held in mScrollContentView. The two isReadyFor methods tell
 * the base whether the list sits at its top or bottom edge. They judge this from the adapter and
 * from the positions of the first and last visible child views. The wrapper makes itself the inner
 * list's scroll listener when it creates the list. A client listener set through
 * setOnScrollListener is therefore stored and called from the wrapper's own callbacks rather than
 * installed on the list.
 */
package com.tencent.huanji.component.txscrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

public class TXExpandableListView extends TXScrollViewBase<ExpandableListView> implements AbsListView.OnScrollListener
{

	/**
	 * Client scroll listener; while it is null, scroll events are handled here and not forwarded.
	 */
	protected AbsListView.OnScrollListener mOnScrollListener = null;
	
	/**顶部区域**/
	protected View mHeaderView;
	public TXExpandableListView(Context context)
	{
		super(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL, ScrollMode.NONE);
	}
	public TXExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * A null adapter is ignored, so the adapter set before stays in place.
	 */
	public void setAdapter(ExpandableListAdapter adapter)
	{
		if(adapter != null)
		{
			mScrollContentView.setAdapter(adapter);
		}
	}
	
	/**
	 * Returns the flat ListAdapter that ExpandableListView builds over the expandable adapter, not
	 * the adapter passed to setAdapter.
	 */
	public ListAdapter getAdapter()
	{
		return mScrollContentView.getAdapter();
	}
	public void setDivider(Drawable drawable)
	{
		mScrollContentView.setDivider(drawable);
	}
	public void setChildDivider(Drawable drawable)
	{
		mScrollContentView.setChildDivider(drawable);
	}
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		mScrollContentView.setOnItemClickListener(listener);
	}
	public void setOnChildClickListener(ExpandableListView.OnChildClickListener listener)
	{
		mScrollContentView.setOnChildClickListener(listener);
	}
	/**
	 * Only stores the listener, because the inner list must keep this wrapper as its listener so
	 * that the end tracking in onScroll still runs.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener listener)
	{
		mOnScrollListener = listener;
	}
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener)
	{
		mScrollContentView.setOnItemSelectedListener(listener);
	}
	/**
	 * 创建可滑动区域
	 * */
	@Override
	protected ExpandableListView createScrollContentView(Context context)
	{

		// Dividers and the group indicator are cleared by default; setDivider, setChildDivider and
		// setGroupIndicator can restore them after construction.
		ExpandableListView gridview = new ExpandableListView(context);
		gridview.setDivider(null);
		gridview.setGroupIndicator(null);
		gridview.setChildDivider(null);
		gridview.setOnScrollListener(this);
		
		return gridview;
	}
	@Override
	protected boolean isReadyForScrollStart()
	{
		/** 是否处于顶部 **/
		boolean isTop = false;
		/** 数据源 **/
		Adapter adapter = mScrollContentView.getAdapter();

		// A missing or empty adapter counts as being at the top.
		if(adapter != null && !adapter.isEmpty())
		{
			/** 第一个显示出的条目的索引小于或等于0说明已经到了顶部 **/
			if(mScrollContentView.getFirstVisiblePosition() <= 0)
			{
				/** 返回第一个条目在列表中的视图 **/
				View child = mScrollContentView.getChildAt(0);

				// getChildAt(0) is null when no child view is laid out yet, and then isTop stays
				// false.
				if(child != null)
				{
					/** 头部是否全部现实 **/
					isTop = child.getTop() >= mScrollContentView.getTop();
				}
			}
		}
		else
		{
			isTop = true;
		}
		return isTop;
	}

	@Override
	protected boolean isReadyForScrollEnd()
	{
		/**是否在底部 **/
		boolean isBottom = false;
		/** 数据源对象 **/
		Adapter adapter = mScrollContentView.getAdapter();
		/** 数据源存在且不为空 **/
		if(adapter != null && !adapter.isEmpty())
		{
			/** 最后一个条目的索引 **/
			int lastItemIndex = mScrollContentView.getCount() - 1;
			/** 最后显示的条目的id **/
			int lastVisiblePosition = mScrollContentView.getLastVisiblePosition();
			/** 最后显示的条目已是最后一个条目 **/
			if(lastVisiblePosition >= lastItemIndex)
			{
				/** 获取最后显示的条目在可视列表中的索引 **/
				int childIndex = lastVisiblePosition - mScrollContentView.getFirstVisiblePosition();
				/** 根据以上索引获取条目在可视列表中的视图 **/
				View lastVisibleChild = mScrollContentView.getChildAt(childIndex);
				// childIndex turns the adapter position into an index among the attached children.
				// With 10 items, first visible 4 and last visible 9, lastItemIndex is 9 and the
				// child looked up is index 5. Its bottom edge must not pass the list's bottom for
				// the end to count as reached.
				if(lastVisibleChild != null)
				{
					isBottom = lastVisibleChild.getBottom() <= mScrollContentView.getBottom();
				}
			}
		}
		else
		{
			// A missing or empty adapter counts as being at the bottom.
			isBottom = true;
		}
		return isBottom;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if(mOnScrollListener != null)
		{
			// When a client listener is set, it receives each state change before the end check
			// below.
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
		if (scrollState == 0 && end) {

		}
	}
	
	
	private boolean end = false;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		if(mOnScrollListener != null)
		{
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		
		if (mScrollContentView != null) {

			// Recomputes on every scroll callback whether the last item is fully shown and keeps
			// the result in end.
			end = isReadyForScrollEnd();
		}
		
	}
	public void setGroupIndicator(Drawable drawable)
	{
		mScrollContentView.setGroupIndicator(drawable);
	}
	public void setSelector(int resId)
	{
		mScrollContentView.setSelector(resId);
	}
	public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener)
	{
		mScrollContentView.setOnGroupClickListener(onGroupClickListener);
	}
	public void expandGroup(int groupPosition)
	{
		mScrollContentView.expandGroup(groupPosition);
		
	}
	/**
	 * Converts a flat list position into ExpandableListView's packed long value, which holds the
	 * group and child positions.
	 */
	public long getExpandableListPosition(int flatListPos)
	{
		return mScrollContentView.getExpandableListPosition(flatListPos);
	}
	
	public int getFirstVisiblePosition()
	{
		return mScrollContentView.getFirstVisiblePosition();
	}
	
	public boolean isGroupExpanded(int groupPos)
	{
		return mScrollContentView.isGroupExpanded(groupPos);
	}
	public int pointToPosition(int x, int y)
	{
		return mScrollContentView.pointToPosition(x, y);
	}
	
	/**
	 * The index counts attached child views starting from the first visible one; it is not an
	 * adapter position.
	 */
	public View getExpandChildAt(int index)
	{
		return mScrollContentView.getChildAt(index);
	}
	
	public void setSelection(int index)
	{
		mScrollContentView.setSelection(index);
	}
	public long getSelectedPosition()
	{
		return mScrollContentView.getSelectedPosition();
	}
	public void setSelectedChild(int groupPosition, int childPosition, boolean shouldExpandGroup)
	{
		mScrollContentView.setSelectedChild(groupPosition, childPosition, shouldExpandGroup);
	}
	public void setSelectedGroup(int groupPosition)
	{
		mScrollContentView.setSelectedGroup(groupPosition);
	}
	public void setSelectionFromTop(int position, int y)
	{
		mScrollContentView.setSelectionFromTop(position, y);
	}
	
	public ExpandableListView getExpandableListView()
	{
		return mScrollContentView;
	}
	/**
	 * Reports false for this list whatever its content.
	 */
	@Override
	protected boolean isContentFullScreen() {
		return false;
	}
	
}

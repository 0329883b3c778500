/*
 * Wraps a plain GridView in the TXScrollViewBase container and forwards grid settings to the inner
 * view in mScrollContentView. Its edge checks tell the base when the grid is at its top or bottom.
 * They use the adapter and the first and last visible child views, with a one-position tolerance
 * at each end.
 */
package com.tencent.huanji.component.txscrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class TXGridView extends TXScrollViewBase<GridView>
{
	public TXGridView(Context context)
	{
		super(context, ScrollDirection.SCROLL_DIRECTION_VERTICAL, ScrollMode.NONE);
	}
	public TXGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * A null adapter is ignored, so the adapter set before stays in place.
	 */
	public void setAdapter(ListAdapter adapter)
	{
		if(adapter != null)
		{
			mScrollContentView.setAdapter(adapter);
		}
	}
	public ListAdapter getAdapter()
	{
		return mScrollContentView.getAdapter();
	}
	/**
	 * A null drawable is ignored, so the current selector stays.
	 */
	public void setSelector(Drawable drawable)
	{
		if(mScrollContentView != null && drawable != null)
		{
			mScrollContentView.setSelector(drawable);
		}
	}
	public void setHorizontalSpacing(int spacing)
	{
		mScrollContentView.setHorizontalSpacing(spacing);
	}
	public void setVerticalSpacing(int spacing)
	{
		mScrollContentView.setVerticalSpacing(spacing);
	}
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		mScrollContentView.setOnItemClickListener(listener);
	}
	public void setNumColumns(int numColumns)
	{
		mScrollContentView.setNumColumns(numColumns);
	}
	@Override
	protected boolean isReadyForScrollStart()
	{
		/**是否处于顶部 **/
		boolean isTop = false;
		/**数据源 **/
		Adapter adapter = mScrollContentView.getAdapter();

		// A missing or empty adapter counts as being at the top.
		if(adapter != null && !adapter.isEmpty())
		{
			/**第一个显示出的条目的索引小于或等于1说明已经接近顶部 **/
			if(mScrollContentView.getFirstVisiblePosition() <= 1)
			{
				/**返回第一个条目在列表中的视图 **/
				View child = mScrollContentView.getChildAt(0);

				// The first visible position may be 0 or 1. In either case the grid counts as at
				// the top only if the first attached child's top has not moved above the grid's
				// top.
				if(child != null)
				{
					/**头部是否全部现实 **/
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
		/**数据源对象 **/
		Adapter adapter = mScrollContentView.getAdapter();
		/**数据源存在且不为空 **/
		if(adapter != null && !adapter.isEmpty())
		{
			/**最后一个条目的索引 **/
			int lastItemIndex = mScrollContentView.getCount() - 1;
			/**最后显示的条目的id **/
			int lastVisiblePosition = mScrollContentView.getLastVisiblePosition();
			/**最后显示的条目已到倒数第二个或之后 **/
			if(lastVisiblePosition >= (lastItemIndex - 1))
			{
				/**获取最后显示的条目在可视列表中的索引 **/
				int childIndex = lastVisiblePosition - mScrollContentView.getFirstVisiblePosition();
				/**根据以上索引获取条目在可视列表中的视图 **/
				View lastVisibleChild = mScrollContentView.getChildAt(childIndex);
				// The second-to-last position also qualifies. With 10 items lastItemIndex is 9, so
				// a last visible position of 8 or 9 passes when that child's bottom lies within
				// the grid's bottom.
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
	protected boolean isContentFullScreen() {
		return false;
	}
	/**
	 * Returns a GridView with default settings and no scroll listener attached.
	 */
	@Override
	protected GridView createScrollContentView(Context context) {
		return new GridView(context);
	}

}

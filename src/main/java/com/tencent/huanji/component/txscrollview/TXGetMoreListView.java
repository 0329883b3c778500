/*
 * A ListView wrapper that loads more data on its own when the user stops scrolling at the end of
 * the list, and shows the progress in a footer loading view. mGetMoreRefreshState drives the
 * cycle. onScroll records in end whether the last item is fully visible. When scrolling goes idle
 * with end set and the state at RESET, onScrollStateChanged calls the refresh listener and moves
 * to REFRESHING. The client reports the outcome through onRefreshComplete, which moves the state
 * on and redraws the footer through updateFootViewState. In the load-finished state without
 * sea-level text, the footer can be swapped for a fixed-height spacer, which restoreLoadingFooter
 * puts back once loading resumes.
 */
package com.tencent.huanji.component.txscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.utils.DensityUtils;
import com.tencent.huanji.utils.SeaLevelUtils;

public class TXGetMoreListView extends TXRefreshListView implements AbsListView.OnScrollListener
{

	/**
	 * Set on every onScroll from isReadyForScrollEnd, and read when scrolling goes idle to decide
	 * whether to load more.
	 */
	public boolean end;
	/** 滚动的监听 **/
	public ScrollListener mIScrollListener;
	public final String TAG = "TXGetMoreListView";
	/** 当前的RefreshState **/
	protected RefreshState mGetMoreRefreshState = RefreshState.RESET;
	/**
	 * Last scroll state received; 0 is SCROLL_STATE_IDLE.
	 */
	protected int mScrollState = 0;
	public boolean mNeedShowSeaLevel = true;
	public boolean mShowLoadFinish = true;
	public int currentPage = -1;
	
	public boolean isSearchRelatedShow = false;
	
	public boolean isSearchGuideHasData = false;

	public boolean isFirstPageDrawCount = false;
	
	public Context mContext = null;
	/**
	 * Non-null only while the spacer has replaced the loading footer in the list.
	 */
	private ImageView mSpacerView = null;
	public TXGetMoreListView(Context context)
	{
		super(context, ScrollMode.NONE);
		mContext = context;
		end = false;
	}
	public TXGetMoreListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		end = false;
	}
	public TXGetMoreListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		end = false;
	}
	/**
	 * 更新模型状态
	 * */
	@Override
	protected void updateUIFroMode()
	{
        mFooterLayout = null;
        refreshLoadingLayoutSize();
	}
	
	/**
	 * REFRESHING goes to RESET on success and to REFRESH_LOAD_FINISH on failure.
	 * REFRESH_LOAD_FINISH goes to RESET whatever the flag, and RESET moves to REFRESH_LOAD_FINISH
	 * only on failure. For example, a failed load followed by any later call ends in RESET, which
	 * allows automatic loading again. viewVisiableState then picks loadSuc or loadFail when the
	 * footer is drawn in RESET.
	 */
	public void onRefreshComplete(boolean refreshSuccessful, boolean viewVisiableState)
	{
		if(mGetMoreRefreshState == RefreshState.REFRESHING)
		{
			if(refreshSuccessful)
			{
				mGetMoreRefreshState = RefreshState.RESET;
			}
			else
			{
				mGetMoreRefreshState = RefreshState.REFRESH_LOAD_FINISH;
			}
		}
		else if(mGetMoreRefreshState == RefreshState.REFRESH_LOAD_FINISH)
		{
			mGetMoreRefreshState = RefreshState.RESET;
		}
		else if(mGetMoreRefreshState == RefreshState.RESET)
		{
			if(!refreshSuccessful)
			{
				mGetMoreRefreshState = RefreshState.REFRESH_LOAD_FINISH;
			}
		}
	
		updateFootViewState(viewVisiableState);
	}
	@Override
	public void onRefreshComplete(boolean refreshSuccessful)
	{
		onRefreshComplete(refreshSuccessful,true);
    }
	@Override
	public void addHeaderView(View v)
	{
		mScrollContentView.addHeaderView(v);
	}

	public void removeHeaderView(View v)
	{
		mScrollContentView.removeHeaderView(v);
	}

	public int getHeaderViewsCount()
	{
		return mScrollContentView.getHeaderViewsCount();
	}
	
	public void addFooterView(TXLoadingLayoutBase footerLoadingLayout)
	{
		if(footerLoadingLayout == null)
		{
			return;
		}
		
		/** 删除旧的空间 **/
		if(mFooterLoadingView != null)
		{
			// The old footer is removed first so that the list holds only one loading footer.
			mScrollContentView.removeFooterView(mFooterLoadingView);
		}
		mFooterLoadingView = footerLoadingLayout;
		/**添加新的控件 **/
		mScrollContentView.addFooterView(mFooterLoadingView);
		mFooterLoadingView.setVisibility(View.VISIBLE);
		
		/** 底部状态更新 **/
		updateFootViewState();
	}
	protected void updateFootViewState()
	{
		updateFootViewState(true);
	}

	/**
	 * Acts only while the spacer is in place, so repeated calls in RESET or REFRESHING do not add
	 * the loading footer twice.
	 */
	private void restoreLoadingFooter()
	{
		ListView tempListview = getListView();
		if (mSpacerView != null && tempListview != null) {
			tempListview.removeFooterView(mSpacerView);
			mSpacerView = null;
			tempListview.addFooterView(mFooterLoadingView);
		}
	}
	
	public void setNeedShowSeaLevel(boolean flag)
	{
		mNeedShowSeaLevel = flag;
	}
	
	public void setShowLoadFinish(boolean needShowTitle){
		
		mShowLoadFinish = needShowTitle;
	}
	
	
	/**
	 * Does nothing when there is no footer loading view.
	 */
	protected void updateFootViewState(boolean viewVisiableState)
	{
		if(mFooterLoadingView != null)
		{
			int refreshCount = 0;
			switch(mGetMoreRefreshState)
			{
				case RESET :
					restoreLoadingFooter();
					if (mFooterLoadingView.getVisibility() != View.VISIBLE) {
						mFooterLoadingView.setVisibility(View.VISIBLE);
					}
					if (viewVisiableState) {
						mFooterLoadingView.loadSuc();
					} else {
						mFooterLoadingView.loadFail();
					}
					break;
				case REFRESHING:
					restoreLoadingFooter();
					if (mFooterLoadingView.getVisibility() != View.VISIBLE) {
						mFooterLoadingView.setVisibility(View.VISIBLE);
					}
					mFooterLoadingView.refreshing();
					break;
				case REFRESH_LOAD_FINISH:
					// refreshCount feeds the sea-level finish text and stays 0 when there is no
					// raw adapter.
					if (null != getRawAdapter()) {
						refreshCount = getRawAdapter().getCount();
					}
					
					if (mShowLoadFinish) {
						if (mNeedShowSeaLevel) {
							mFooterLoadingView.loadFinish(SeaLevelUtils
									.getLoadFinishText(getContext(),
											refreshCount, mExploreType));

						} else {
							mFooterLoadingView.loadFinish(AstApp
									.getInstance()
									.getString(
											R.string.refresh_list_loading_loadfinish));
							ListView tempListview = getListView();
							// The spacer is created only once, and while it exists the loading
							// footer stays detached from the list.
							if (tempListview != null && mSpacerView == null) {
								ImageView imgView = new ImageView(mContext);
								tempListview.removeFooterView(mFooterLoadingView);
								ListView.LayoutParams param = new ListView.LayoutParams(
										ListView.LayoutParams.FILL_PARENT,
										DensityUtils.dipToPixels(mContext, 28.0F));
								imgView.setLayoutParams(param);
								tempListview.addFooterView(imgView);
								mSpacerView = imgView;
							}
						}
					}else{
						// With mShowLoadFinish off, the footer is hidden instead of showing any
						// finish text.
						mFooterLoadingView.setVisibility(View.GONE);
					}
					break;
			}
		}
	}
	@Override
	protected ListView createScrollContentView(Context context)
	{

		// When mScrollMode is NONE, the list gets neither a footer nor this scroll listener. The
		// list then never calls onScroll or onScrollStateChanged, so automatic loading never
		// starts.
		ListView listview = new ListView(context);
		// 判断模型下是否需要添加listview的滚动事件
		if(mScrollMode != ScrollMode.NONE)
		{

			if(mNeedFooterView)
			{
				TXLoadingLayoutBase footer = createLoadingLayout(context, ScrollMode.PULL_FROM_END);
				footer.setVisibility(View.VISIBLE);
				mFooterLoadingView = footer;
				listview.addFooterView(mFooterLoadingView);
			}
			
			listview.setOnScrollListener(this);
		}

		return listview;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		mScrollState = scrollState;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
		
		if(mIScrollListener != null)
		{
			mIScrollListener.onScrollStateChanged(view, scrollState);
		}
		
		// An idle state (0) with the end visible starts a load. Requiring RESET keeps a load
		// already in flight, or a finished list, from firing again.
		if (scrollState == 0 && end) {

			if((mGetMoreRefreshState == RefreshState.RESET))
			{
				// 滑到底部后自动加载，判断listview加载最后一项的,view是其所在容器
                if(mRefreshListViewListener != null)
                {
                    mRefreshListViewListener.onRefresh(ScrollState.ScrollState_FromEnd);
                }
			
				
				// The state moves to REFRESHING even when no refresh listener is set, so no
				// further automatic load fires until onRefreshComplete is called.
				mGetMoreRefreshState = RefreshState.REFRESHING;
				updateFootViewState();
			}

			

		}
	}
	
	public boolean isScrollStateIdle()
	{
		//判断当前该listview的scrollstate
		boolean isIdle = false;
		
		if(mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			isIdle = true;
		}
		return isIdle;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if (mScrollContentView != null) {
			// end is computed before the listeners are called, so it matches the position reported
			// in this callback.
			end = isReadyForScrollEnd();
			if (mOnScrollListener != null) {
				mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			
			//添加滚动事件存在的处理  该部分起到了对ScrollListener回调接口进行支持的作用
			if(mIScrollListener != null)
			{
				mIScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}

	}
	
	
	/**
	 * Has no effect when there is no footer loading view.
	 */
	public void addClickLoadMore()
	{
		if(null != mFooterLoadingView)
		{
			//设置mfooterloadingview的监听事件
			mFooterLoadingView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}
	
	/**
	 * Clears the state without redrawing the footer, so the footer keeps its look until the next
	 * updateFootViewState call.
	 */
	@Override
	public void reset()
	{
		//数据的一些初始化
	    mGetMoreRefreshState = RefreshState.RESET;
	    mScrollState = 0;
	}
	
	/**
	 * 设置滚动监听事件
	 * @param listener
	 */
	public void setIScrollerListener(ScrollListener listener)
	{
	    mIScrollListener = listener;
	}
	
	
	public void setSearchRelatedShow(boolean isShow)
	{
	    isSearchRelatedShow = isShow;
	}
	
	public void setSearchGuideHasData(boolean setOrNot)
	{
	    isSearchGuideHasData = setOrNot;
	}
	
	/**
	 * Requires mFooterLoadingView to be set, since it is used without a null check.
	 */
	public void setFooterLoadingViewVisible(boolean isVisible){
		
		if(isVisible){
			mFooterLoadingView.setVisibility(View.VISIBLE);
		}else{
			mFooterLoadingView.setVisibility(View.GONE);
		}
	}

}

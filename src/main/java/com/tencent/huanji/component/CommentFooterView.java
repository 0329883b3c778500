/*
 * Footer loading layout for a pull-to-load scroll view: it inflates a text label and a progress
 * spinner, and switches between a loading look in reset and a finished look in loadFinish. Most
 * pull and refresh callbacks from the base loading layout are empty, so this footer reacts only to
 * reset, loadFinish and the size calls.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXLoadingLayoutBase;
import com.tencent.huanji.component.txscrollview.TXScrollViewBase;

public class CommentFooterView extends TXLoadingLayoutBase
{

    private TextView seeMore;
    private LinearLayout layout;
    private ProgressBar loadingBar;
    private CharSequence isLoading;
    private CharSequence hasMore;
    private CharSequence error;
    
	public CommentFooterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(context);
    }

    public CommentFooterView(Context context, TXScrollViewBase.ScrollDirection scrollDirection, TXScrollViewBase.ScrollMode scrollMode)
    {
        super(context, scrollDirection, scrollMode);
        initLayout(context);
    }
    
    /**
     * The strings are read before inflation, and reset is called last because it writes to seeMore
     * and loadingBar, which are assigned only after findViewById.
     */
    private void initLayout(Context context){
    	isLoading = context.getString(R.string.refresh_list_loading_refreshing_from_end);
        hasMore = context.getString(R.string.comment_detail_more_text);
        error = context.getString(R.string.is_next_page_error);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        View layoutView = inflater.inflate(R.layout.comment_detail_footer_layout, this);
        seeMore =(TextView) layoutView.findViewById(R.id.comment_detail_footer_text);
        layout = (LinearLayout) layoutView.findViewById(R.id.layout_id);
        loadingBar = (ProgressBar) layoutView.findViewById(R.id.foot_loading_bar);
        reset();
    }

	@Override
	public void pullToRefresh() {
		
	}

	@Override
	public void releaseToRefresh() {
		
	}

	@Override
	public void refreshing() {
		
	}

	@Override
	public void loadFinish(String label) {
		// The label argument is ignored, and finishing always clears the text and removes the
		// spinner from layout.
		seeMore.setText("");
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void reset() {
		seeMore.setText(isLoading);
		loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPull(int scrollValue) {
		
	}

	@Override
	public void hideAllSubViews() {
		
	}

	@Override
	public void showAllSubViews() {
		
	}

	@Override
	public void setWidth(int width) {
		// getLayoutParams is null until layout params have been set, so this must only be called
		// after that, for example once the footer has been added to a parent.
		getLayoutParams().width = width;
		requestLayout();
	}

	@Override
	public void setHeight(int height) {
		getLayoutParams().height = height;
		requestLayout();
	}

	@Override
	public int getContentSize() {
		// Reports the inner layout's height, which is 0 before the first layout pass.
		return layout.getHeight();
	}

	@Override
	public int getTriggerSize() {
		return getResources().getDimensionPixelSize(R.dimen.tx_pull_to_refresh_trigger_size);
	}

	@Override
	public void refreshSuc() {
		
	}

	@Override
	public void refreshFail(String error) {
		
	}

	@Override
	public void loadSuc() {
		
	}

	@Override
	public void loadFail() {
		
	}

}

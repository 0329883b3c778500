/*
 * A row of four image views inflated from four_grid_layout, which updateImageViews fills from a
 * list of URLs. The non-null URLs are packed into the leading slots and the remaining slots are
 * hidden.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.component.txscrollview.TXImageView.TXImageViewType;

import java.util.ArrayList;

public class FourGridView extends LinearLayout {

    public Context mContext;
    public TXImageView[] imageViews;
    public TXImageView oneImageView;
    public TXImageView twoImageView;
    public TXImageView threeImageView;
    public TXImageView fourImageView;
	
	public FourGridView(Context context) {
		super(context);
		this.mContext =context;
		initView();
		
	}

	public FourGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext =context;
		initView();
	}

	public void initView () {
		
		LayoutInflater inflater = LayoutInflater.from(this.mContext);
        View view = inflater.inflate(R.layout.four_grid_layout, this);
        oneImageView = (TXImageView)view.findViewById(R.id.one_img);
        twoImageView = (TXImageView)view.findViewById(R.id.two_img);
        threeImageView = (TXImageView)view.findViewById(R.id.three_img);
        fourImageView = (TXImageView)view.findViewById(R.id.four_img);
        
        imageViews = new TXImageView[]{oneImageView, twoImageView, threeImageView, fourImageView};
        
	}
	
	/**
	 * Does nothing when iconUrls is null. Example: URLs [a, null, b] give slot 0 = a, slot 1 = b,
	 * and slots 2 and 3 GONE; URLs beyond the fourth are ignored.
	 */
	public void updateImageViews ( ArrayList<String> iconUrls,int defaultResId, TXImageViewType imgType ) {
	    
	    
	    if (iconUrls != null && imageViews != null) {
	        int imgCount = iconUrls.size() > imageViews.length ? imageViews.length : iconUrls.size();
	        // Starts at -1 so the first increment targets slot 0; it counts filled slots
	        // separately from i, which also counts null URLs.
	        int iconViewIndex = -1;
	        for (int i=0; i<imgCount; i++) {
	            if ( iconUrls.get(i) != null && imageViews[i] != null) {
            	        
	            	iconViewIndex = iconViewIndex + 1;
	                imageViews[iconViewIndex].updateImageView(iconUrls.get(i),defaultResId, imgType);
	                imageViews[iconViewIndex].setVisibility(View.VISIBLE);
	            }
	        }
	        // Turns the last filled slot into the first unused one, so with no URLs every slot is
	        // hidden.
	        iconViewIndex = iconViewIndex + 1;
	        for (int i=iconViewIndex; i<imageViews.length; i++) {
	            if (imageViews[i] != null) {
	                imageViews[i].setVisibility(View.GONE);
	            }
	            
	        }
	    }
	}
	

}

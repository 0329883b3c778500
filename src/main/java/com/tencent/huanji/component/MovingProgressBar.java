/*
 * A frame that shows a moving cursor. startAnimation swaps in a track background, adds a cursor
 * child on first use and posts a MovingProgressAnimator; stopAnimation clears the animator's
 * running flag, hides the cursor and restores the background read in the constructor. The cursor
 * width is fixed when the cursor is created, so setCurcorWidth only matters before the first
 * startAnimation. A drawable load that throws calls releaseMemory, and the method continues
 * without that drawable.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.huanji.R;
import com.tencent.huanji.manager.NetworkManager;

public class MovingProgressBar extends FrameLayout{

	int mAnimationDuring = 1500;
	int mCurcorWidth = 0;
	int mAreaWidth = -1;
	int mLPMarginLeft;
	FrameLayout.LayoutParams mLPLeft;
	View mDownloadingViewCorsur;
	public Drawable myBackGroundDrawable;
        MovingProgressAnimator mDownloadingAnimator;
	public Context mContext;
	
	public MovingProgressBar(Context context) {
		this(context, null);
	}
	public void setCurcorWidth(int w){
		this.mCurcorWidth = w;
	}
	@Deprecated
	public void setAreaWidth(int w){
		this.mAreaWidth = w;
	}

	public MovingProgressBar(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.mContext = context;
	    myBackGroundDrawable = getBackground();
        }
	public void startAnimation(){
            try {
                setBackgroundResource(R.drawable.download_centrer_down_ing);
            } catch (Throwable e) {
                NetworkManager.getInstance().releaseMemory();
            }
            
	    // The first start builds the cursor and the animator. Later starts repost only when the
	    // animator is not running, so the same runnable is not posted twice.
	    if(mDownloadingAnimator == null){
	        mDownloadingViewCorsur = new View(mContext);
	        try {
	            mDownloadingViewCorsur.setBackgroundResource(R.drawable.download_centrer_down_doing);
                } catch (Throwable e) {
                    NetworkManager.getInstance().releaseMemory();
                }
	        mLPLeft = new LayoutParams(mCurcorWidth, FrameLayout.LayoutParams.FILL_PARENT);
	        this.addView(mDownloadingViewCorsur, mLPLeft);
	        mDownloadingAnimator = new MovingProgressAnimator(this);
	        mDownloadingAnimator.running=true;
	        this.postDelayed(mDownloadingAnimator, 5);
	    }else{
	    	if(! mDownloadingAnimator.running){
	    		mDownloadingViewCorsur.setVisibility(View.VISIBLE);
	    		mDownloadingAnimator.running=true;
		        this.postDelayed(mDownloadingAnimator, 5);
	    	}
	    }
	}
	public void stopAnimation(){
		// Restores the background when the animation is running or was never started, and skips it
		// when the animation is already stopped, so a repeated stop does not reset it again.
		if(myBackGroundDrawable != null && (mDownloadingAnimator == null || mDownloadingAnimator.running)){
		    setBackgroundDrawable(myBackGroundDrawable);
                }
	    if(mDownloadingAnimator != null){
	        mDownloadingAnimator.running = false;
		mDownloadingViewCorsur.setVisibility(View.GONE);
	    }
	}
}

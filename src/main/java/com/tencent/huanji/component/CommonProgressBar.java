/*
 * Shows a loading indicator made of an indeterminate progress spinner and a line image, both
 * inflated from one layout into this RelativeLayout. setTheme swaps the spinner and image
 * drawables according to a theme constant, and stopAnim ends the loading look by hiding the
 * spinner and showing a check icon. Every constructor runs init before either of these can be
 * called.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

public class CommonProgressBar extends RelativeLayout
{
    private Context mContext = null;
    private LayoutInflater mInflater;
    private ProgressBar mProgressBar;
    private ImageView mLineImg;
    /**
     * These are the theme codes that setTheme accepts; any other value is drawn the same way as
     * THEME_DEFAULT.
     */
    public static final int THEME_DEFAULT = 1;
    public static final int THEME_WHITE = 2;
    public static final int THEME_BLACK = 3;
    public static final int THEME_GRAY = 4;
    public static final int THEME_VIDEO = 5;

    public CommonProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.init(context);
    }

    public CommonProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init(context);
    }

    public CommonProgressBar(Context context)
    {
        super(context);
        this.init(context);
    }
    public void init(Context context)
    {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        // Inflated with this as the root, so line_img and common_progress become children of this
        // view and can be found through this.
        mInflater.inflate(R.layout.common_loading,this);
        mLineImg = (ImageView)this.findViewById(R.id.line_img);
        mProgressBar = (ProgressBar)this.findViewById(R.id.common_progress);
    }
    /**
     * @param theme   主题,如 CommonProgressBar.THEME_WHITE
     */
    public final void setTheme(int theme)
    {
        try
        {
            switch (theme)
            {
                case THEME_DEFAULT:
                    mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate_common_loading_view2));
                    mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.common_loadingicon));
                    break;
                case THEME_WHITE:
                    // THEME_WHITE differs from THEME_DEFAULT only in its spinner drawable; both
                    // use the same line icon.
                    mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate_common_loading_view));     
                    mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.common_loadingicon));
                    break;
                case THEME_BLACK:
                    mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate_common_loading_view3));     
                    mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.common_loadingicon_white)); 
                    break;
                case THEME_GRAY:
                    mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate_common_loading_view4));     
                    mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.common_loadingicon)); 
                    break;    
                case THEME_VIDEO:
                    mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate_common_loading_view5));  
                    mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.common_loadingicon_white)); 
                    // Only this theme sets padding and a background, and the other cases do not
                    // reset them, so a later theme set after THEME_VIDEO keeps the 1-pixel padding
                    // and the panel background.
                    mLineImg.setPadding(1, 1, 1, 1);
                    this.setBackgroundResource(R.drawable.common_loadingplane);  
                    break;
                default:
                    mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate_common_loading_view2));  
                    mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.common_loadingicon)); 
                    break;
            }
        }
        catch(Throwable t)
        {
            // Any Throwable, such as an out-of-memory error while decoding a drawable, is caught
            // here. Drawables set before the failure stay in place, and the call returns normally
            // after calling onLowMemory on AstApp.b().
            t.printStackTrace();
            AstApp.b().onLowMemory();
        }
        
    }
    public void stopAnim()
    {  
        // GONE rather than INVISIBLE removes the spinner from layout, leaving only the line image,
        // which now shows the check icon.
        mProgressBar.setVisibility(View.GONE);
        mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.common_checkicon)); 
    }
}

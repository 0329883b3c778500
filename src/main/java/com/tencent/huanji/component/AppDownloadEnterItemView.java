/*
 * Builds an app-collection entry card by inflating a layout into this LinearLayout, with setters
 * that fill its title text, its tip text and a four-icon grid. Both constructors store the context
 * and then call initView, which looks up the child views once, so the setters work only on views
 * that initView has already found.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;

import java.util.ArrayList;

/**
 * 应用集入口卡片,显示名称、提示文字和四宫格图标
 */
public class AppDownloadEnterItemView extends LinearLayout
{
    public Context mContext;
    
    public View.OnClickListener mOnClickListener = new AppDownloadEnterClickListener(this);
    public TextView mAppCollectionName;
    public TextView mAppCount;
    public FourGridView mFourGridView;
    
    public AppDownloadEnterItemView(Context context)
    {
        super(context);
        mContext = context;
        initView();
    }
    
    public AppDownloadEnterItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        this.initView();
    }
    
    public void initView()
    {
        // Inflating with this as the root attaches the card's children directly to this view, so
        // findViewById on the returned view searches this view's own children.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.app_download_enter_card,this);
        mFourGridView = (FourGridView) mView.findViewById(R.id.appset_icons);
        mAppCollectionName = (TextView) mView.findViewById(R.id.appset_name);
        mAppCount = (TextView) mView.findViewById(R.id.app_count);
    }
        
    public void setTitle(String title){
        if(mAppCollectionName!=null)
        {
            mAppCollectionName.setText(title);
        }
       
    }
    public void setTip(String tip){
        if(mAppCount!=null)
        {
            mAppCount.setText(tip);
        }
    }
    /**
     * A null list leaves the grid unchanged. A non-null list is passed on with a placeholder
     * drawable and the network-icon type, and unlike the two text views, mFourGridView is not
     * null-checked first.
     */
    public void setFourGridView(ArrayList <String> iconlist){
        if(iconlist!=null){
            mFourGridView.updateImageViews(iconlist, R.drawable.pic_defaule, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        }
    }
}

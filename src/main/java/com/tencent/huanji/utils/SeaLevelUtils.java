/*
 * Builds the text shown when a list finishes loading, using a height of 100 dp per item.
 */
package com.tencent.huanji.utils;

import android.content.Context;

import com.tencent.huanji.R;

public class SeaLevelUtils
{
	
	public static int getLoadingHeight(Context context, int itemNum)
	{
		return DensityUtils.dip2px(context, 100.0F) * itemNum;
	}
	
	/**
	 * Returns null for a null context, fewer than 10 items, or any type other than App and Others.
	 * The App format gets both height and count, while the Others format gets only the height.
	 */
	public static String getLoadFinishText(Context context,int num,ExploreType type)
	{
		String mInfoString = null;
		if(context != null &&  num >= 10){
            if(type == ExploreType.App){
            	mInfoString = context.getResources().getString(R.string.refresh_list_loading_loadfinish_format,getLoadingHeight(context, num),num); 
            }else if(type == ExploreType.Others){
            	mInfoString = context.getResources().getString(R.string.refresh_list_loading_loadfinish_others_format,getLoadingHeight(context, num)); 
            }
		}
		
		return mInfoString;
	}
}

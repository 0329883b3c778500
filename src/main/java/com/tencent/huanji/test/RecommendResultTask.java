/*
 * Posted to the main handler by RecommendCallback, this pushes the received card list into the
 * list adapter of TestDownloadActivity.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.protocol.jce.AppRecomCardResponse;
import com.tencent.huanji.protocol.jce.CardItem;

import java.util.ArrayList;

class RecommendResultTask implements Runnable
{
	final RecommendCallback owner;
	final AppRecomCardResponse response;
	final int index;
	RecommendResultTask(RecommendCallback owner, AppRecomCardResponse response, int index)
	{
		this.owner = owner;
		this.response = response;
		this.index = index;
	}
	@Override
	public void run()
	{
		// A null response, a null card list or an empty card list returns early, so the adapter
		// keeps the data it already shows.
		ArrayList<CardItem> datas = ( response != null) ? response.cards : null;
	    if ((datas == null) || (datas.isEmpty()))
	    {
	    	return;
	    }
	    owner.activity.adapter.setData(datas);
	}
}

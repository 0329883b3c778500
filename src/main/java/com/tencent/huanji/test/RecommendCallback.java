/*
 * Receives the recommended-app card response and posts it to the main handler as a
 * RecommendResultTask, so the TestDownloadActivity adapter is updated there. The sequence number
 * is not used.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.module.callback.AppRecomCardCallback;
import com.tencent.huanji.protocol.jce.AppRecomCardResponse;
import com.tencent.huanji.utils.HandlerUtils;

class RecommendCallback implements AppRecomCardCallback
{
	final TestDownloadActivity activity;
	RecommendCallback(TestDownloadActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAppRecomCard(int seq, int returnCode, AppRecomCardResponse response)
	{
		HandlerUtils.getMainHandler().post(new RecommendResultTask(this, response, returnCode));
	}
}

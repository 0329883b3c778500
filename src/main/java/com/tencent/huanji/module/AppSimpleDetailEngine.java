/*
 * Builds a single-entry detail request from a SimpleAppModel, sends it through the base engine,
 * and turns the reply into notifications for AppDetailCallback listeners. requestAppSimpleDetail
 * returns the sequence id from send, and the base engine later calls onRequestSuccessed or
 * onRequestFailed. Each handler wraps the outcome in a notifier and posts it through
 * notifyDataChangedInMainThread. Every reply is forwarded, with no check of which request it
 * answers.
 */
package com.tencent.huanji.module;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.module.callback.AppDetailCallback;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.AppSimpleDetail;
import com.tencent.huanji.protocol.jce.GetAppSimpleDetailRequest;
import com.tencent.huanji.protocol.jce.GetAppSimpleDetailResponse;

import java.util.ArrayList;

/**
 * App简介引擎 
 *
 */
public class AppSimpleDetailEngine extends BaseEngine<AppDetailCallback>{
	
	public int requestAppSimpleDetail(SimpleAppModel simpleAppModel)
	{
		
		int requestId = -1;
		// A null model sends nothing and returns -1, so callers can tell that no request is in
		// flight.
		if(simpleAppModel==null){
			return requestId;
		}
		
		GetAppSimpleDetailRequest request = new GetAppSimpleDetailRequest();

		AppDetailParam detailParam = new AppDetailParam();
		detailParam.appId = simpleAppModel.downloadCount;
		detailParam.packageName = simpleAppModel.packageName;
		// The two string fields are copied only when non-empty, so an empty or null model value
		// leaves the param's own default in place.
		if (!TextUtils.isEmpty(simpleAppModel.md5)) {
			detailParam.versionName = simpleAppModel.md5;
		}
		detailParam.pageIndex = simpleAppModel.versionCode;
		detailParam.timestamp = simpleAppModel.appId;
		detailParam.keyword = simpleAppModel.channelId;
		detailParam.pageSize = simpleAppModel.grayVersionCode;
		detailParam.sortType = simpleAppModel.pluginFlag;
		detailParam.versionCode = simpleAppModel.installedVersionCode;
		if(!TextUtils.isEmpty(simpleAppModel.promotionText)){
			detailParam.channel= simpleAppModel.promotionText;
		}
		// The request carries a list although exactly one param is added, and extractFirstDetail
		// reads back only the first result.
		ArrayList<AppDetailParam> paramList = new ArrayList<AppDetailParam>();
		paramList.add(detailParam);
		request.appDetailParamList = paramList;
		requestId = send(request);
		return requestId;
	
	}
	
	@Override
	protected void onRequestSuccessed(int seqId, final JceStruct request, JceStruct response) {
		// A null response casts without error and extractFirstDetail then yields null, so
		// listeners must accept a null detail.
		GetAppSimpleDetailResponse cmd = (GetAppSimpleDetailResponse) response;
		AppSimpleDetail detail = extractFirstDetail(cmd);
		notifyDataChangedInMainThread(new AppSimpleDetailSuccessNotifier(this, seqId,detail));
	}
	
	/**
	 * 从App回包中获取App简介
	 * @param cmd App回包
	 * @return App简介，若回包为空或不存在，返回null
	 */
	public AppSimpleDetail extractFirstDetail(GetAppSimpleDetailResponse cmd) {
		// Returns null for a null reply, a null list or an empty list, and otherwise index 0,
		// ignoring any further entries.
		if (cmd != null && cmd.appSimpleDetailList != null && cmd.appSimpleDetailList.size() > 0) {
			return cmd.appSimpleDetailList.get(0);
		}
		
		return null;
	}
	
	
	@Override
	protected void onRequestFailed(int seqId, int errorCode, JceStruct request, JceStruct response) {
		notifyDataChangedInMainThread(new AppSimpleDetailFailureNotifier(this, seqId,errorCode));
	}

}

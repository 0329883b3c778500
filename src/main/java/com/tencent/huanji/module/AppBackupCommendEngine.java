/*
 * Sends the user's installed apps to the server for classification and tracks when the
 * recommendation data is ready. sendBackupRecommendRequest clears ApkManager's ready flag, builds
 * an AppClassifyRequest from the filtered app list, and sends it. The success, failure and finish
 * callbacks set the flag back to true. On success the response goes to AppRecommendManager first.
 * On success or failure ApkManager is notified only if the most recent send asked for it.
 */
package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.manager.AppRecommendManager;
import com.tencent.huanji.module.callback.ActionCallback;
import com.tencent.huanji.protocol.jce.AppClassifyRequest;
import com.tencent.huanji.protocol.jce.UserAppInfo;
import com.tencent.huanji.protocol.jce.UserAppList;
import com.tencent.huanji.protocol.security.RequestResponePair;
import com.tencent.huanji.utils.InstalledAppHelper;

import java.util.ArrayList;
import java.util.List;

public class AppBackupCommendEngine extends BaseEngine<ActionCallback>
{
	/**
	 * Shared between the send call and the callbacks. Each send overwrites it, so any response
	 * uses the value set by the most recent call.
	 */
	private boolean notifyOnFinish = false;
	
	public int sendBackupRecommendRequest(List<LocalApkInfo> list,boolean notifyOnFinish)
	{
		this.notifyOnFinish = notifyOnFinish;
		
		// 提前将相应开关设为false
        ApkManager.getInstance().setAppRecommendDataReady(false);
        
		// Only apps kept by filterUserApps are reported to the server.
		List<LocalApkInfo> filterList = ApkManager.getInstance().filterUserApps(list);
		AppClassifyRequest request = new AppClassifyRequest();
		// 将已安装的应用列表与共享包信息一起发送
		UserAppList userAppList = new UserAppList();
	    userAppList.appInfos = new ArrayList<UserAppInfo>();
		for (LocalApkInfo apk : filterList) 
		{
			UserAppInfo info = new UserAppInfo();
			info.packageName = apk.mPackageName;
			info.installDate = apk.mInstallDate;
			// 设置是否在共享包内字段
			info.inSharedPackage = InstalledAppHelper.getSharedPackageNames(AstApp.getInstance()).contains(info.packageName)? 1 : 0;
			userAppList.appInfos.add(info);
			// Assigned inside the loop, so an empty filtered list leaves the request with its
			// default userAppList.
			request.userAppList = userAppList;
		}
		// Returns whatever BaseEngine.send returns for this request.
		return send(request);
	}
	
	// 设置数据准备完毕
	@Override
	protected void onRequestSuccessed(int reqId, JceStruct request, JceStruct response) 
	{
		super.onRequestSuccessed(reqId, request, response);
		// The flag goes true before updateRecommendData runs, and the optional notification comes
		// only after the update.
		ApkManager.getInstance().setAppRecommendDataReady(true);
		// 数据返回成功后直接更新数据
		AppRecommendManager.getInstance().updateRecommendData(response);

		// 数据更新完成后，通知apkManager
		if(notifyOnFinish)
		{
			ApkManager.getInstance().notifiLoadInstalledAppFinished();
		}
	}
	@Override
	protected void onRequestFailed(int reqId, int errorCode,
			JceStruct request, JceStruct response) 
	{
		super.onRequestFailed(reqId, errorCode, request, response);
		// Failure still sets the flag true, so the false value set in sendBackupRecommendRequest
		// does not persist. No recommendation data is updated in this case.
		ApkManager.getInstance().setAppRecommendDataReady(true);
		if(notifyOnFinish)
		{
			ApkManager.getInstance().notifiLoadInstalledAppFinished();
		}
	}	
	@Override
	public void onProtocoRequestFinish(int reqId, int ret,
			List<RequestResponePair> pairs) 
	{
		super.onProtocoRequestFinish(reqId, ret, pairs);
		// Sets the flag true again when the protocol request finishes, whatever the outcome.
		ApkManager.getInstance().setAppRecommendDataReady(true);
	}
}

/*
 * Base for downloadable app models: subclasses supply a download ticket and download type, while
 * AppModelFactory works out the app state from the model itself.
 */
package com.tencent.huanji.download.model;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.SimpleDownloadInfo;

abstract  public class BaseAppModel {

	 public AppConst.AppState getAppState() {
		 return AppModelFactory.getAppState(this);
	 }
	
	abstract public String getDownloadTicket();
	
	abstract public SimpleDownloadInfo.DownloadType getDownloadType();
}

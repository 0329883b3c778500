/*
 * Pairs a package name with its app state, which starts as ILLEGAL, and its download task.
 */
package com.tencent.huanji.download.model;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.DownloadTask;

public class DownloadStateHolder {
	public String packageName;
	public AppConst.AppState appState = AppConst.AppState.ILLEGAL;
	public DownloadTask downloadInfo;
}

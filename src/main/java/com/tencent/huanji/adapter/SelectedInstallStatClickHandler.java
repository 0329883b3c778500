/*
 * Collects the owner's App-type entries that are in DOWNLOADED state with their file still
 * present, installs them together through DownloadEventHandler.installBatch and refreshes the
 * owner's list. Its stat record shares slot "16_002" with the pause-all handler but reports status
 * "02".
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadInfoWrapper;
import com.tencent.huanji.download.DownloadInfoWrapper.InfoType;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;

import java.util.ArrayList;
import java.util.Iterator;

class SelectedInstallStatClickHandler extends ClickAdapter {
	final DownloadInfoMultiAdapter owner;

	SelectedInstallStatClickHandler(DownloadInfoMultiAdapter adapter) {
		super();
		owner = adapter;
	}
	@Override
	public void onViewClick(View view) {
		// An empty list skips the scan, the install call and the refresh alike.
		if (owner.downloadInfoList.size() > 0) {
			ArrayList<DownloadTask> arraylist = new ArrayList<DownloadTask>();
			Iterator<DownloadInfoWrapper> iterator = owner.downloadInfoList.iterator();
			while (iterator.hasNext()) {
				DownloadInfoWrapper downloadinfowrapper = iterator
						.next();
				AppConst.AppState appstate = AppModelFactory.getAppState(
						downloadinfowrapper.appInfo, true, false);
				if (downloadinfowrapper.infoType == DownloadInfoWrapper.InfoType.App
						&& appstate == AppConst.AppState.DOWNLOADED
						&& downloadinfowrapper.appInfo.isFileExist()) {
					arraylist.add(downloadinfowrapper.appInfo);
				}
			}
			
			// The batch is empty when no entry qualifies; the list is refreshed either way.
			DownloadEventHandler.installBatch(arraylist, false);
			owner.refreshList();
		}
	}

	@Override 
	public STInfoV2 createStatInfo() {
		STInfoV2 stinfov2 = STInfoFactory.createInfo(owner.context, 200);
		stinfov2.slotId = "16_002";
		stinfov2.status = "02";
		return stinfov2;
	}
}

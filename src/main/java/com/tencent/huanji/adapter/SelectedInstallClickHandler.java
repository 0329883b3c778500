/*
 * Installs in one batch every downloaded app in the owner's list whose package file still exists,
 * then refreshes the list. createStatInfo supplies the click's stat record with code 200 and slot
 * "11_000".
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

class SelectedInstallClickHandler extends ClickAdapter {

	final DownloadInfoMultiAdapter owner;

	/**
	 * Instantiates a new selected install click handler.
	 *
	 * @param adapter the adapter
	 */
	SelectedInstallClickHandler(DownloadInfoMultiAdapter adapter) {
		super();
		owner = adapter;
	}
	@Override
	public void onViewClick(View view) {
		// With an empty list nothing happens, not even a refresh.
		if (owner.downloadInfoList.size() > 0) {
			ArrayList<DownloadTask> arraylist = new ArrayList<DownloadTask>();
			Iterator<DownloadInfoWrapper> iterator = owner.downloadInfoList.iterator();
			while (iterator.hasNext()) {
				DownloadInfoWrapper downloadinfowrapper = iterator.next();
				// The state is computed for every wrapper, but only App-type entries in DOWNLOADED
				// state whose file exists are kept. Other types, other states and deleted files
				// are skipped.
				AppConst.AppState appstate = AppModelFactory.getAppState(downloadinfowrapper.appInfo, true, false);
				if (downloadinfowrapper.infoType == DownloadInfoWrapper.InfoType.App && appstate == AppConst.AppState.DOWNLOADED
						&& downloadinfowrapper.appInfo.isFileExist()) {
					arraylist.add(downloadinfowrapper.appInfo);
				}
			}

			// Called even when no entry qualified, in which case the batch is empty.
			DownloadEventHandler.installBatch(arraylist, false);
			owner.refreshList();
		}
	}

	@Override
	public STInfoV2 createStatInfo() {
		STInfoV2 stinfov2 = STInfoFactory.createInfo(owner.context, 200);
		stinfov2.slotId = "11_000";
		return stinfov2;
	}
}

/*
 * A click pauses every download through DownloadProxy and then refreshes the owner adapter's list.
 * The stat record it supplies carries code 200, slot "16_002" and status "01".
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;

class PauseAllClickHandler extends ClickAdapter {
	
	final DownloadInfoMultiAdapter owner;
	
	PauseAllClickHandler(DownloadInfoMultiAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	public void onViewClick(View view) {
		DownloadProxy.getInstance().pauseAllDownloads();
		owner.refreshList();
	}

	@Override
	public STInfoV2 createStatInfo() {
		STInfoV2 stinfov2 = STInfoFactory.createInfo(owner.context, 200);
		stinfov2.slotId = "16_002";
		stinfov2.status = "01";
		return stinfov2;
	}
}

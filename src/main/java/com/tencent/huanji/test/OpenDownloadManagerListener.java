/*
 * Navigates through LinkHandler using a fixed internal link rather than an explicit Intent, and
 * passes an empty extras bundle.
 */
package com.tencent.huanji.test;

import android.os.Bundle;
import android.view.View;

import com.tencent.huanji.link.LinkHandler;

class OpenDownloadManagerListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenDownloadManagerListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Bundle extras = new Bundle();
		LinkHandler.openLink(activity, "tsp://dl_mgr", extras);
	}
}

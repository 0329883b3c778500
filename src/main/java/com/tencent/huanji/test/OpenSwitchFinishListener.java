/*
 * Navigates through LinkHandler using a fixed internal link and an empty extras bundle. It works
 * like OpenDownloadManagerListener but goes to a different target.
 */
package com.tencent.huanji.test;

import android.os.Bundle;
import android.view.View;

import com.tencent.huanji.link.LinkHandler;

class OpenSwitchFinishListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenSwitchFinishListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view)
	{
		Bundle extras = new Bundle();
		LinkHandler.openLink(activity, "tsp://sp_finish", extras);
	}
}

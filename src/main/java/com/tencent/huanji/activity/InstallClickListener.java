/*
 * On click, deletes temp files when Global.needDeleteTempFiles is set, sends the sp_finish link
 * with an empty bundle, reports event 03 with code 200, and finishes the activity.
 */
package com.tencent.huanji.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.huanji.Global;
import com.tencent.huanji.link.LinkHandler;

class InstallClickListener implements View.OnClickListener{

	final AppInstallActivity activity;

	InstallClickListener(AppInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		if(Global.needDeleteTempFiles)
		{
			activity.deleteTempFiles();
		}
		LinkHandler.handleLink((Context)activity, "tsp://sp_finish", bundle);
		AppInstallActivity.reportStEvent(activity, "03", 200, "");
		// finish comes last, so the link and the report both still run with the activity as their
		// context.
		activity.finish();
	}

}

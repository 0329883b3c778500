/*
 * Debug click handler that reads a channel ID from a fixed APK path on external storage and writes
 * it to the debug log.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.apkinfo.comment.reader.ApkCommentReader;
import com.tencent.huanji.utils.LogUtil;

import java.io.File;
import java.io.IOException;

class ChannelIdClickListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	ChannelIdClickListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		File file = new File("/sdcard/tencent/huanji/apk/channelid.apk");
		try
		{
			LogUtil.debug("channeltest", "channelID : " + ApkCommentReader.readChannelId(file));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}

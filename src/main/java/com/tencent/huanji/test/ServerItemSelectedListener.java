/*
 * Applies a spinner choice at once. The position is stored both in the activity and in
 * ConfigManager, the label is rewritten from Global.getServerName, and a refresh event is sent.
 */
package com.tencent.huanji.test;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;

class ServerItemSelectedListener implements AdapterView.OnItemSelectedListener 
{
	final ServerAdressSettingActivity activity;
	ServerItemSelectedListener(ServerAdressSettingActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
			long id)
	{
		ConfigManager configManager = ConfigManager.getInstance();
		activity.selectedIndex = position;
		configManager.setServerAddress(position);
		activity.serverNameView.setText("当前：" + Global.getServerName());
		activity.sendRefreshMessage();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView)
	{
	}
}

/*
 * Screen for choosing the server. onCreate shows the current server name, loads the saved server
 * index from ConfigManager, and then builds a spinner of server names. Picking an entry is handled
 * by ServerItemSelectedListener, which stores the index, rewrites the label and calls
 * sendRefreshMessage.
 */
package com.tencent.huanji.test;

import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;

public class ServerAdressSettingActivity extends BaseActivity
{
	public Spinner serverSpinner = null;
	public Spinner lineSpinner = null;
	public Spinner portSpinner = null;
	public int selectedIndex = 0;
	public TextView serverNameView = null;
	public int savedLine = 0;
	public int savedPort = 0;
	public int savedMode = 0;


	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.server_adress_setting);
		serverNameView = (TextView) findViewById(R.id.server_name);
		serverNameView.setText("当前：" + Global.getServerName());
		selectedIndex = ConfigManager.getInstance().getServerAddress();
		savedLine = ConfigManager.getInstance().getH5ServerAddress();

		initSpinner();
	}

	public void initSpinner()
	{
		serverSpinner = (Spinner) findViewById(R.id.spinner1);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.server_adress_setting_item);

		// The spinner is filled only when serverCount is below the length of serverNames.
		// Otherwise it gets no adapter and no listener. When it is filled, the first serverCount
		// names are added in order.
		if (Global.serverCount < Global.serverNames.length)
		{
			for (int i = 0; i < Global.serverCount; i++)
			{
				adapter.add(Global.serverNames[i]);
			}
			serverSpinner.setAdapter(adapter);
			serverSpinner.setOnItemSelectedListener(new ServerItemSelectedListener(this));
			// A saved index outside the list falls back to the first entry: with 3 names, a saved
			// index of 5 selects 0, and so does -1.
			int index = (selectedIndex >= 0 && selectedIndex < adapter.getCount()) ? selectedIndex : 0;
			serverSpinner.setSelection(index);
		}
	}

	public void sendRefreshMessage()
	{
		// obtainMessage ties the message to the app-wide event dispatcher, so sendMessage delivers
		// event code 1187 to that dispatcher's handling.
		Message msg = AstApp.getInstance().getEventDispatcher().obtainMessage(1187);
		AstApp.getInstance().getEventDispatcher().sendMessage(msg);
	}

}

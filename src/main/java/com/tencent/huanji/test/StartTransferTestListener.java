/*
 * Fakes a transfer for testing. It registers seven switch items with SwitchPhoneManager, gives
 * each one a random state, then opens TransferActivity with phone type 1.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.TransferActivity;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.Random;

class StartTransferTestListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	StartTransferTestListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, TransferActivity.class);
		intent.putExtra("phone_type_key", 1);
		ArrayList<SwitchItem> datas = new ArrayList<SwitchItem>();
		// Each value becomes one item's optionType. The list is stored with setSwitchItems before
		// any updateItemState call refers to those types.
		int[] types = { 1, 2, 32, 128, 1024, 2048, 4096 };
		for (int t : types)
		{
			SwitchItem item = new SwitchItem();
			item.optionType = t;
			datas.add(item);
		}
		SwitchPhoneManager.getInstance(activity).setSwitchItems(datas);
		for (SwitchItem item : datas)
		{
			// nextInt(6) yields a value from 0 to 5, so each item independently gets one of six
			// states.
			int t = new Random().nextInt(6);
			SwitchPhoneManager.getInstance(activity).updateItemState(item.optionType, 0, t);
		}
		activity.startActivity(intent);
	}
}

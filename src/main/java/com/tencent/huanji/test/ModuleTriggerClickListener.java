/*
 * Creates a fresh TriggerEngine on each click and calls trigger with a null argument. The engine
 * is not kept afterwards.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.module.TriggerEngine;

class ModuleTriggerClickListener implements View.OnClickListener 
{
	final DebugActivity activity;
	
	ModuleTriggerClickListener(DebugActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		TriggerEngine module = new TriggerEngine();
		module.trigger(null);
	}
}

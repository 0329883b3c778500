/*
 * Supplies the protocol layer with fixed settings: the application instance as context, a new
 * sequence number on each getChannelId call, the HTTP switch and reset delegated to Global, and
 * constant values for cache lifetime, timeout and test mode.
 */
package com.tencent.huanji.protocol.environment.impl;

import android.content.Context;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.protocol.environment.AppEnvironment;
import com.tencent.huanji.protocol.SequenceCounter;

public class DefaultEnvironment extends AppEnvironment {
	
	@Override
	public Context getContext() {
		return AstApp.getInstance();
	}
	
	/**
	 * @description 返回下一个序列号
	* @return
	 */
	@Override
	public int getChannelId() {
		return SequenceCounter.nextSequence();
	}

	/**
	 * 返回HTTP引擎开关
	 */
	@Override
	public boolean isEnabled() {
		return Global.isHttpEnabled();
	}

	@Override
	public void reset() {
		Global.reset();
	}

	/**
	 * 返回缓存时间
	* @return 返回缓存时间.(单位: 秒)
	 */
	@Override
	public long getCacheExpireSeconds() {
		// 60 * 60 = 3600 seconds, so cached data lives one hour.
		return 60 * 60;
	}

	@Override
	public boolean isTestMode() {
		return false;
	}


	/**
	 * 返回超时时间
	* @return 返回超时时间.(单位: 秒)
	 */
	@Override
	public long getTimeoutSeconds() {
		return 60;
	}

}

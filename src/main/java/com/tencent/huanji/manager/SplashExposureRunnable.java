/*
 * A Runnable that counts one more exposure of a splash and saves it through the manager's splash
 * store.
 */
package com.tencent.huanji.manager;

import com.tencent.huanji.model.SplashInfo;

class SplashExposureRunnable implements Runnable {
	final SplashManager manager;
	final SplashInfo splash;

	SplashExposureRunnable(SplashManager manager, SplashInfo splash) {
		super();
		this.manager = manager;
		this.splash = splash;
	}

	@Override
	public void run() {
		// The shared SplashInfo object is changed in place before it is saved.
		++this.splash.exposureCount;
		this.manager.splashStore.updateSplashInfo(this.splash);
	}
}

/*
 * When the app comes to the front, this listener wakes the install queue's worker and wakes every
 * thread waiting on its dealLock; it ignores all other UI events.
 */
package com.tencent.huanji.utils.install;

import android.os.Message;

import com.tencent.huanji.event.EventDispatcherEnum;
import com.tencent.huanji.event.listener.UIEventListener;

public class InstallUiEventListener implements UIEventListener{
	public InstallUiEventListener(InstallTaskQueue installTaskQueue){
		this.installer = installTaskQueue;
	}
	@Override
	public void handleUIEvent(Message msg){
		if(msg.what == EventDispatcherEnum.UI_EVENT_APP_ATFRONT){
			this.installer.wakeUpWorker();
			// notifyAll must be called while holding dealLock's monitor, otherwise it throws
			// IllegalMonitorStateException.
			synchronized(this.installer.dealLock){
				this.installer.dealLock.notifyAll();
			}
		}
	}


	final InstallTaskQueue installer;

}

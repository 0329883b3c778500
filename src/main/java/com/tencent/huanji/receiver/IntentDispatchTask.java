/*
 * Carries one intent to the handler thread of a PhoneStatusReceiver, where run passes it to that
 * receiver's handleIntent.
 */
package com.tencent.huanji.receiver;

import android.content.Intent;

class IntentDispatchTask implements Runnable {

	final Intent intent;
	final PhoneStatusReceiver receiver;

	IntentDispatchTask(PhoneStatusReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		receiver.handleIntent(intent);
	}

}

/*
 * Handler on the given looper that shows install/uninstall dialogs. A message whose obj is a
 * DialogMessage with both manager and info set makes that manager display the dialog and sets the
 * static dialogShowing flag. Any other message is ignored whatever its what code.
 */
package com.tencent.huanji.download.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadMessageHandler extends Handler {
	DownloadMessageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message message) {
		if ((message.obj != null) && ((message.obj instanceof DialogMessage))) {
			DialogMessage dialogMessage = (DialogMessage) message.obj;
			if ((dialogMessage.manager != null) && (dialogMessage.info != null)) {
				dialogMessage.manager.displayDialog(dialogMessage.info);
				InstallUninstallDialogManager.dialogShowing = true;
			}
		}
	}
}

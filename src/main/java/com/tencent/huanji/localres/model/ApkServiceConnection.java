/*
 * Keeps LocalApkManager's binding state in step with the APK info service. Connecting stores the
 * messenger and replays a pending scan request; disconnecting clears that state and rebinds.
 */
package com.tencent.huanji.localres.model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.tencent.huanji.utils.TemporaryThreadManager;

class ApkServiceConnection implements ServiceConnection {
    final com.tencent.huanji.localres.model.LocalApkManager manager;

    ApkServiceConnection(com.tencent.huanji.localres.model.LocalApkManager manager) {
        this.manager = manager;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        manager.serviceMessenger = new Messenger(binder);
        manager.serviceBound = true;
        // pendingBind is set by sendToService while unbound, so the dropped scan is rerun here
        // with the saved scanSource.
        if (manager.pendingBind) {
            try {
                TemporaryThreadManager.get().start(new RetryScanTask(this));
            } catch (OutOfMemoryError ignored) {

            }

            manager.pendingBind = false;
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        manager.serviceMessenger = null;
        manager.serviceBound = false;
        // The post-increment compares the old count, so values 0 to 19 rebind. That allows at most
        // 20 rebinds until startScan or sendToService resets the count.
        if (manager.reconnectCount++ < 20) {
            manager.pendingBind = true;
            manager.bindInfoService();
        }
    }
}

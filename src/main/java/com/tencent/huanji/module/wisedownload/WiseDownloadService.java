/*
 * Android service that starts the wise-download manager on a worker thread from
 * TemporaryThreadManager and asks to be restarted if killed. On destroy or low memory it stops the
 * shared manager and clears the static reference.
 */
package com.tencent.huanji.module.wisedownload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.huanji.utils.TemporaryThreadManager;

public class WiseDownloadService extends Service {
    public static WiseDownloadManager currentInstance = null;

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        TemporaryThreadManager.get().start(new ServiceInitTask(this));
        // A return value of 1 is Service.START_STICKY, so Android recreates the service after
        // killing it.
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (currentInstance != null) {
            currentInstance.stop();
        }
        // The reference is cleared even when it was already null, so a later start begins without
        // any manager.
        currentInstance = null;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        if (currentInstance != null) {
            currentInstance.stop();
        }
        currentInstance = null;
        super.onLowMemory();
    }
}

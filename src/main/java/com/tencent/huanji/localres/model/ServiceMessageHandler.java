/*
 * Receives the APK info service's replies on the main looper for LocalApkManager, holding the
 * manager only weakly; once the manager is collected, messages are ignored. Message 2 delivers one
 * parsed APK, 3 ends a scan and 4 reports an action. Messages 2 and 3 are accepted only when arg1
 * equals the current scanRequestId.
 */
package com.tencent.huanji.localres.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.huanji.localres.loadapkservice.GetApkInfoService;

import java.lang.ref.WeakReference;

public class ServiceMessageHandler extends Handler {
    public WeakReference<LocalApkManager> managerRef;

    ServiceMessageHandler(Looper looper, LocalApkManager manager) {
        super(looper);
        this.managerRef = new WeakReference<LocalApkManager>(manager);
    }

    public void handleMessage(Message msg) {
        LocalApkManager manager = this.managerRef.get();
        if (manager != null) {
            switch (msg.what) {
                case 1:
                    msg.getData().getString("s");
                    break;
                case 2:
                    // A different id means startScan has begun a newer scan since this request was
                    // sent, so the APK is dropped rather than mixed into the freshly cleared
                    // caches.
                    if (msg.arg1 == manager.scanRequestId) {
                        LocalApkInfo apk = GetApkInfoService.getApkInfoFromBundle(msg.getData());
                        String key = manager.buildCacheKey(apk.mPackageName, apk.mVersionCode, apk.mGrayVersionCode);
                        // Install state is recomputed against the currently installed packages,
                        // then the APK goes to the map chosen by its mIsInternalDownload flag.
                        manager.updateInstallState(apk);
                        if (apk.mIsInternalDownload) {
                            manager.internalApks.put(key, apk);
                        } else {
                            manager.externalApks.put(key, apk);
                        }

                        if (manager.scanning) {
                            manager.notifyApkAdded(apk);
                        }
                    }
                    break;
                case 3:
                    if (msg.arg1 == manager.scanRequestId) {
                        int result = msg.getData().getInt("result");
                        // Clearing scanning here is what lets the next startScan run, and a
                        // repeated result for the same id is not reported twice.
                        if (manager.scanning) {
                            manager.scanning = false;
                            manager.notifyScanResult(result);
                        }
                    }
                    break;
                case 4:
                    // A nonzero result passes null as the apk, so listeners get only the action id
                    // and path.
                    manager.notifyAction(msg.getData().getInt("actionid"), msg.getData().getString("apkpath"), msg.getData().getInt("result") == 0 ? GetApkInfoService.getApkInfoFromBundle(msg.getData()) : null);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}

package com.tencent.huanji.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.install.InstallTaskQueue;

/**
 * Lets the install queue continue as soon as a watched package appears, instead of waiting for its
 * timeout.
 */
class PackageInstallReceiver extends BroadcastReceiver {
    final HJBAccessibilityService service;

    PackageInstallReceiver(HJBAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // strip the "package:" prefix
            String pkg = intent.getDataString().substring(8);
            LogUtil.info("Accessibility", "<service> AccessibilityInstallReceiver onReceive, pkg : " + pkg);
            // Broadcasts for packages that are not watched are only logged.
            if(service.watchedPackages.contains(pkg)) {
                InstallTaskQueue.getInstance().cancelTimeout();
                InstallTaskQueue.getInstance().wakeUpWaitingWorker();
            }
        }
    }
}

package com.tencent.huanji.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.huanji.localres.model.LocalApkInfo;

/**
 * Marks a received APK installed when the system reports its package added, remembers it as the
 * most recent one (onResume moves it to the end of the grid) and refreshes the grid.
 */
class PackageAddedReceiver extends BroadcastReceiver {
    final AppInstallActivity activity;
    final int fromWhich;

    PackageAddedReceiver(AppInstallActivity activity, int fromWhich) {
        this.activity = activity;
        this.fromWhich = fromWhich;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName == null || this.activity.localApks == null) {
            return;
        }
        for (LocalApkInfo info : this.activity.localApks) {
            if (packageName.equals(info.mPackageName)) {
                info.mInstall = true;
                AppInstallActivity.recentApkInfo = info;
            }
        }
        this.activity.gridAdapter.refresh();
    }
}

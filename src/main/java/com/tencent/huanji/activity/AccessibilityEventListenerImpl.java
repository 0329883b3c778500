package com.tencent.huanji.activity;

import com.tencent.huanji.accessibility.HomeEventListener;
import com.tencent.huanji.accessibility.autoinstall.AutoInstallStatistics;

/**
 * Reports when the user leaves the install screen with the home or recent-apps key while the
 * received apps are being installed.
 */
class AccessibilityEventListenerImpl implements HomeEventListener {
    final AppInstallActivity activity;

    AccessibilityEventListenerImpl(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeKey() {
        AutoInstallStatistics.report("install_press_home");
    }

    @Override
    public void onRecentApps() {
        AutoInstallStatistics.report("install_press_recent");
    }
}

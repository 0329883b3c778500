/*
 * Opens the system accessibility settings screen, then schedules LaunchIntroRunnable on the main
 * thread after a short delay.
 */
package com.tencent.huanji.accessibility.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.huanji.utils.HandlerUtils;

class StartSettingsRunnable implements Runnable {

    final AccessibilityIntroManager manager;
    final Context context;

    StartSettingsRunnable(AccessibilityIntroManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            final Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // SINGLE_TOP reuses a settings screen already on top, and EXCLUDE_FROM_RECENTS keeps
            // this launch out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 500 ms on API 23 and later, otherwise 200 ms; the intro check is scheduled even if
        // starting settings threw.
        long delayMill = (Build.VERSION.SDK_INT >= 23) ? 500 : 200;
        HandlerUtils.getMainHandler().postDelayed(new LaunchIntroRunnable(this), delayMill);
    }
}

/*
 * Runs on the main handler after settings open; if accessibility is still not enabled, it starts
 * the intro activity from the context saved in the StartSettingsRunnable, so the explanation is
 * shown.
 */
package com.tencent.huanji.accessibility.intro;

import android.content.Intent;

import com.tencent.huanji.accessibility.AccessibilityHelper;

class LaunchIntroRunnable implements Runnable {

    final StartSettingsRunnable task;

    LaunchIntroRunnable(StartSettingsRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!AccessibilityHelper.isAccessibilityEnabled()) {
            Intent intent = new Intent(task.context, HJBAccessibilityIntroActivity.class);
            task.context.startActivity(intent);
        }
    }
}

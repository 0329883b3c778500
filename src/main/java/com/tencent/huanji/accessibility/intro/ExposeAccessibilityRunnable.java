/*
 * Runnable that the intro activity starts on a worker thread to report one "expose_accessibility"
 * event each time the activity is created.
 */
package com.tencent.huanji.accessibility.intro;

import com.tencent.huanji.utils.EventReporter;

class ExposeAccessibilityRunnable implements Runnable {

    final HJBAccessibilityIntroActivity activity;

    ExposeAccessibilityRunnable(HJBAccessibilityIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventReporter.report("expose_accessibility");
    }
    
}

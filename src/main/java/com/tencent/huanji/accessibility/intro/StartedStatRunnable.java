/*
 * Reports "a_started" with the source and function read from the observer's manager when the run
 * executes, so values set by a later setJumpInfo would be sent.
 */
package com.tencent.huanji.accessibility.intro;

import com.tencent.huanji.accessibility.AccessibilityReporter;

class StartedStatRunnable implements Runnable {

    final SettingsObserver observer;
    
    StartedStatRunnable(SettingsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        AccessibilityReporter.reportEvent("a_started",
                observer.manager2.jumpFrom, observer.manager2.function);
    }
}

/*
 * Reports "triger_to_start_accessibility" with the source and the function code as a string
 * (function 2 is sent as "2"), read when the run executes.
 */
package com.tencent.huanji.accessibility.intro;

import com.tencent.huanji.utils.EventReporter;

class TriggerStatRunnable implements Runnable {
    
    final AccessibilityIntroManager manager;
    
    TriggerStatRunnable(AccessibilityIntroManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        EventReporter.report("triger_to_start_accessibility", true, new String[] {manager.jumpFrom, String.valueOf(manager.function)});
    }
}

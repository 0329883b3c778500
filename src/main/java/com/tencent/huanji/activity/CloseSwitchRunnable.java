/*
 * Closes the selecting activity's switch manager, then clears both its state and view listeners so
 * no further switch callbacks reach that activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchStateListener;
import com.tencent.huanji.switchphone.SwitchViewListener;

class CloseSwitchRunnable implements Runnable {
    final ExitDialogInfo parent;

    CloseSwitchRunnable(ExitDialogInfo exitDialogInfo) {
        this.parent = exitDialogInfo;
    }

    public void run() {
        this.parent.outerActivity.switchManager.close();
        this.parent.outerActivity.switchManager.setStateListener((SwitchStateListener) null);
        this.parent.outerActivity.switchManager.setViewListener((SwitchViewListener) null);
    }
}

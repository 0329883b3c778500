/*
 * Calls startSwitch on the manager and then sets the static initialized flag, so an exception from
 * startSwitch leaves the flag unset.
 */
package com.tencent.huanji.switchphone;

class StartSwitchRunnable implements Runnable {
    final SwitchPhoneManager manager;

    StartSwitchRunnable(SwitchPhoneManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.startSwitch();
        SwitchPhoneManager.initialized = true;
    }
}

/*
 * Posted by stopAnim; nulling the handler fails every scheduling check, ending the animation loop.
 */
package com.tencent.huanji.apkpatchgear.ui;

class ClearAnimHandlerTask implements Runnable {

    final CfgInstallProgressAnimView animView;

    ClearAnimHandlerTask(CfgInstallProgressAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void run() {
        animView.mHandler = null;
    }
}

/*
 * Clears isNewDownloadShowing 3.6 s after a flip sequence starts, so another animated update can
 * run one.
 */
package com.tencent.huanji.component.download;

class ResetNewDownloadFlagTask implements Runnable {
    final DownloadCenterButton button;

    ResetNewDownloadFlagTask(DownloadCenterButton button) {
        this.button = button;
    }

    public void run() {
        this.button.isNewDownloadShowing = false;
    }
}

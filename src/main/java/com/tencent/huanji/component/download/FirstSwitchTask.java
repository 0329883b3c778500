/*
 * Performs one switch of the count area, posted 1 s into the flip sequence from
 * updateRedDotAndDownloadBtn.
 */
package com.tencent.huanji.component.download;

class FirstSwitchTask implements Runnable {
    final DownloadCenterButton button;

    FirstSwitchTask(DownloadCenterButton button) {
        this.button = button;
    }

    public void run() {
        this.button.mDownloadCArea.showNext();
    }
}

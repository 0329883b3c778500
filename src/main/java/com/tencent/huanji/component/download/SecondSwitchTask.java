/*
 * Second delayed switch of the count area, posted 2 s into the flip sequence.
 */
package com.tencent.huanji.component.download;

class SecondSwitchTask implements Runnable {
    final DownloadCenterButton button;

    SecondSwitchTask(DownloadCenterButton button) {
        this.button = button;
    }

    public void run() {
        this.button.mDownloadCArea.showNext();
    }
}

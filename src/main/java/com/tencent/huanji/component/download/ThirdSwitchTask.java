/*
 * Third and last delayed switch of the count area, posted 3 s into the flip sequence.
 */
package com.tencent.huanji.component.download;

class ThirdSwitchTask implements Runnable {
    final DownloadCenterButton button;

    ThirdSwitchTask(DownloadCenterButton button) {
        this.button = button;
    }

    public void run() {
        this.button.mDownloadCArea.showNext();
    }
}

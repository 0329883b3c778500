/*
 * Run 1 s after freshRedDotStatus: sets the stored flag if the download history gained entries,
 * then recounts without animation.
 */
package com.tencent.huanji.component.download;

class RefreshRedDotTask implements Runnable {
    final DownloadCenterButton button;

    RefreshRedDotTask(DownloadCenterButton button) {
        this.button = button;
    }

    public void run() {
        this.button.checkDownloadUpdate();
        this.button.updateRedDotAndDownloadBtn(false);
    }
}

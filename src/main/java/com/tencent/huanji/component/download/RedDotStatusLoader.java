/*
 * Copies the stored red-dot flag into isRedDotShownOriginal; init starts it on a worker thread, so
 * the field reads false until it finishes.
 */
package com.tencent.huanji.component.download;

import com.tencent.huanji.ConfigManager;

class RedDotStatusLoader implements Runnable {
    final DownloadCenterButton button;

    RedDotStatusLoader(DownloadCenterButton button) {
        this.button = button;
    }

    public void run() {
        this.button.isRedDotShownOriginal = ConfigManager.getInstance().getBoolean("key_download_center_red_dot", false);
    }
}

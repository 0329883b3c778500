/*
 * Sets the stored red-dot flag to true; handleUIEvent starts it on a worker thread when a
 * qualifying task event arrives.
 */
package com.tencent.huanji.component.download;

import com.tencent.huanji.ConfigManager;

class SetRedDotTask implements Runnable {
    final DownloadCenterButton button;

    SetRedDotTask(DownloadCenterButton button) {
        this.button = button;
    }

    public void run() {
        ConfigManager.getInstance().put("key_download_center_red_dot", Boolean.valueOf(true));
    }
}

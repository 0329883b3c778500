/*
 * Title-bar listener for the connect page: close stops the connection through the activity, and
 * retry does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class ConnectBackListener implements WifiTransferTitleListener {
    final ConnectActivity activity;

    ConnectBackListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClose() {
        activity.stopConnect();
    }
}

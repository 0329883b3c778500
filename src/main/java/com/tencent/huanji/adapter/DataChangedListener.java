/*
 * Passes each view-invalidate message it receives, unchanged, to the adapter's handleInvalidate;
 * the adapter reference is its only state.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.component.invalidater.ViewInvalidateMessageHandler;
import com.tencent.huanji.component.invalidater.ViewInvalidateMessage;

class DataChangedListener extends ViewInvalidateMessageHandler {

    final DownloadInfoMultiAdapter adapter;

    DataChangedListener(DownloadInfoMultiAdapter downloadInfoMultiAdapter) {
        this.adapter = downloadInfoMultiAdapter;
    }

    @Override
    public void handleMessage(ViewInvalidateMessage message) {
        this.adapter.handleInvalidate(message);
    }
}

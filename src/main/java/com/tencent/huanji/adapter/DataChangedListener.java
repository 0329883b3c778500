package com.tencent.huanji.adapter;

import com.tencent.huanji.component.invalidater.InvalidaterListener;
import com.tencent.huanji.component.invalidater.InvalidaterMessage;

/**
 * Forwards invalidation messages from the invalidater to the adapter.
 */
class DataChangedListener extends InvalidaterListener {

    final DownloadInfoMultiAdapter adapter;

    DataChangedListener(DownloadInfoMultiAdapter downloadInfoMultiAdapter) {
        this.adapter = downloadInfoMultiAdapter;
    }

    @Override
    public void onDataInvalidated(InvalidaterMessage message) {
        this.adapter.handleInvalidate(message);
    }
}

/*
 * Receives finished scan results for the sub-item screen and posts SubItemCountUpdateTask to the
 * main thread to update the count row.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.similar.ScanListener;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;

class SubItemResultCallback implements ScanListener {

    final SubItemActivity activity;

    SubItemResultCallback(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onScanFinished(ArrayList<ArrayList<ImageItem>> arrayList) {
        // A null result is dropped, so the count row keeps its last state.
        if (arrayList != null) {
            HandlerUtils.getMainHandler().post(new SubItemCountUpdateTask(this, arrayList));
        }
    }
}

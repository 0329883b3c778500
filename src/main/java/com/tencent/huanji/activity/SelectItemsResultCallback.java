/*
 * Receives finished scan results for the select-items screen and hands them to the main thread,
 * where SelectItemsCountTask updates the checked count.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.similar.ScanListener;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;

class SelectItemsResultCallback implements ScanListener {

    final SelectItemsActivity activity;

    SelectItemsResultCallback(SelectItemsActivity selectItemsActivity) {
        this.activity = selectItemsActivity;
    }

    @Override
    public void onScanFinished(ArrayList<ArrayList<ImageItem>> arrayList) {
        // A null result is dropped, so the count stays as it was.
        if (arrayList != null) {
            // The adapter is changed only through the posted task, which runs on the main thread
            // whichever thread finished the scan.
            HandlerUtils.getMainHandler().post(new SelectItemsCountTask(this, arrayList));
        }
    }
}

/*
 * Reloads one row's data by type and posts the result to the main handler as an UpdateCountTask.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.datatransfer.modules.ImageFileComposer;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;

class LoadItemsTask implements Runnable {
    final SelectAdapter adapter;
    final int type;

    LoadItemsTask(SelectAdapter selectAdapter, int i) {
        this.adapter = selectAdapter;
        this.type = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only type 32 (images) is handled, and any other type does nothing and posts nothing.
        switch (this.type) {
            case 32:
                ArrayList<String> arrayListQueryImagePaths = new ImageFileComposer(this.adapter.context).queryImagePaths();
                HandlerUtils.getMainHandler().post(new UpdateCountTask(this, arrayListQueryImagePaths));
                break;
        }
    }
}

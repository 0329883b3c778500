/*
 * On click, empties the adapter's items and selectedItems while locked on the items list and
 * redraws the list. It then hands the removed items to FileCleanupTask on a worker thread, which
 * deletes their files. getStInfo supplies the report info for the click with status "02_000".
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;

class ClearAllClickListener extends ClickAdapter {

    final DownloadInfoMultiAdapter adapter;

    ClearAllClickListener(DownloadInfoMultiAdapter main) {
        this.adapter = main;
    }

    @Override
    public void onViewClick(View view) {
        // An empty list starts no cleanup task.
        if (this.adapter.items.size() <= 0) {
            return;
        }
        // Copied before the clear, so the background task still sees every removed item.
        ArrayList arrayList = new ArrayList(this.adapter.items);
        synchronized (this.adapter.items) {
            this.adapter.items.clear();
            this.adapter.selectedItems.clear();
            this.adapter.notifyEnabled = true;
            this.adapter.notifyDataSetChanged();
        }
        TemporaryThreadManager.get().start(new FileCleanupTask(this, arrayList));
    }

    @Override
    public STInfoV2 getStInfo() {
        STInfoV2 stInfo = STInfoFactory.createInfo(this.adapter.context, 200);
        stInfo.status = "02_000";
        return stInfo;
    }
}

/*
 * Handles a tip's close click: it hides the holder's content layout, resets the adapter state and
 * redraws the list with notifyEnabled set. getStInfo tags the report with status "02_999".
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;

class CloseTipClickListener extends ClickAdapter {

    final DownloadInfoMultiAdapter adapter;
    final ItemHolder holder;

    CloseTipClickListener(DownloadInfoMultiAdapter parent, ItemHolder holder) {
        this.adapter = parent;
        this.holder = holder;
    }

    @Override
    public void onViewClick(View view) {
        // Hidden directly on the clicked row's holder before the list is redrawn.
        this.holder.contentLayout.setVisibility(View.GONE);
        this.adapter.notifyEnabled = true;
        this.adapter.resetState();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public STInfoV2 getStInfo() {
        // Action id 200, the same value the other click listeners here use.
        STInfoV2 stInfo = STInfoFactory.createInfo(this.adapter.context, 200);
        stInfo.status = "02_999";
        return stInfo;
    }
}

/*
 * Click handler that opens the contentUrl of one AppExplicitContentInfo through LinkHandler, and
 * reports statistics from the STInfoV2 passed in at construction.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.protocol.jce.AppExplicitContentInfo;
import com.tencent.huanji.st.page.STInfoV2;

class ExplicitContentClickListener extends ClickAdapter {

    final AppExplicitContentInfo contentInfo;

    final STInfoV2 stInfo;

    final DownloadInfoMultiAdapter adapter;

    ExplicitContentClickListener(DownloadInfoMultiAdapter downloadInfoMultiAdapter, AppExplicitContentInfo appExplicitContentInfo, STInfoV2 sTInfoV2) {
        this.adapter = downloadInfoMultiAdapter;
        this.contentInfo = appExplicitContentInfo;
        this.stInfo = sTInfoV2;
    }

    @Override
    public void onViewClick(View view) {
        LinkHandler.handleLink(view.getContext(), this.contentInfo.contentUrl);
    }

    @Override
    public STInfoV2 getStInfo() {
        // These writes change the shared STInfoV2 object itself, so the caller's instance has
        // status 01 and action 200 after every call.
        this.stInfo.status = "01";
        this.stInfo.actionId = 200;
        return this.stInfo;
    }
}

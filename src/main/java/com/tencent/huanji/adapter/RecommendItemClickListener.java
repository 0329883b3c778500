/*
 * Forwards a row click to the adapter's onItemClick with the model at the bound position. It does
 * so only when that model is non-null, has a positive appId and has non-empty permissionText.
 */
package com.tencent.huanji.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.download.model.SimpleAppModel;

class RecommendItemClickListener extends ClickAdapter {

    RecommendItemClickListener(RecommendAppAdapter parent, int position) {
        this.adapter = parent;
        this.position = position;
    }

    final RecommendAppAdapter adapter;
    final int position;

    @Override
    public void onViewClick(View view) {
        // The position is fixed when the listener is created, so it must still index models at
        // click time.
        SimpleAppModel appModel = this.adapter.models.get(this.position);
        if (appModel != null && appModel.appId > 0 && !TextUtils.isEmpty(appModel.permissionText)) {
            this.adapter.onItemClick(this.adapter.models.get(this.position), view, this.position);
        }
    }
}

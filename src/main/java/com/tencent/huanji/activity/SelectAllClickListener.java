/*
 * Click listener that selects every item in the install grid, and ignores the click if the adapter
 * is not built yet.
 */
package com.tencent.huanji.activity;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final AppInstallActivity activity;

    SelectAllClickListener(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.gridAdapter != null) {
            activity.gridAdapter.selectAll(true);
        }
    }
}

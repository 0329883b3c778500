package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.Global;

/**
 * The footer button: in instant-transfer mode it downloads the selected apps from the server,
 * otherwise it installs the selected APKs, or skips to the finish page when none is selected.
 */
class RestoreButtonListener implements View.OnClickListener {
    final AppInstallActivity activity;

    RestoreButtonListener(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Global.isInstantTransfer) {
            this.activity.cardsPending = true;
            this.activity.showRestoreChoice();
        } else if (this.activity.gridAdapter.getSelectedCount() > 0) {
            AppInstallActivity.reportStEvent(this.activity, "02", 200, "");
            this.activity.installSelectedApks();
        } else {
            this.activity.clickListener.onClick(view);
        }
    }
}

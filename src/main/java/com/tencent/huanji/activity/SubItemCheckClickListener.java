/*
 * Toggles select-all for the sub-item screen's current item type. It calls the helper that matches
 * the type, then reports the tap.
 */
package com.tencent.huanji.activity;

import android.view.View;

class SubItemCheckClickListener implements View.OnClickListener {

    final SubItemActivity activity;

    SubItemCheckClickListener(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onClick(View view) {
        // The expression below is just !allSelected, so everything is checked when not all are
        // selected and unchecked when they are.
        boolean z = true;
        // Item types other than 16, 32, 128, 2048 and 4096 change nothing but are still reported.
        switch (this.activity.itemType) {
            case 16:
                this.activity.apkItemsHelper.setChecked(this.activity.allSelected ? false : z);
                break;
            case 32:
                this.activity.selectItemsHelper.setChecked(this.activity.allSelected ? false : z);
                break;
            case 128:
                this.activity.type128ItemsHelper.setChecked(this.activity.allSelected ? false : z);
                break;
            case 2048:
                this.activity.type2048ItemsHelper.setChecked(this.activity.allSelected ? false : z);
                break;
            case 4096:
                this.activity.type4096ItemsHelper.setChecked(this.activity.allSelected ? false : z);
                break;
        }
        // The report is sent for every tap, whichever branch ran.
        SubItemActivity.stReport(this.activity, "01", 200, "");
    }
}

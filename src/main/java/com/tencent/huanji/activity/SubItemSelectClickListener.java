/*
 * Sends the selected entries when the select button is tapped. Only item type 32 acts; every other
 * type ignores the tap.
 */
package com.tencent.huanji.activity;

import android.view.View;

import java.util.ArrayList;

class SubItemSelectClickListener implements View.OnClickListener {

    final SubItemActivity activity;

    SubItemSelectClickListener(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.activity.itemType) {
            case 32:
                // The selection is read at tap time, so later changes in the helper are not
                // included.
                ArrayList<String> selected = this.activity.selectItemsHelper.getSelected();
                this.activity.sendSelected(selected);
                return;
            default:
                return;
        }
    }
}

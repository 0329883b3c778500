/*
 * Select-all toggle: reads the activity's allSelected flag and sets the adapter to the opposite
 * state. This listener does not update allSelected itself.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class ToggleClickListener extends ClickAdapter {
    final SelectItemsActivity outerActivity;

    ToggleClickListener(SelectItemsActivity activity) {
        this.outerActivity = activity;
    }

    public void onViewClick(View v) {
        if (this.outerActivity.allSelected) {
            this.outerActivity.adapter.setAllSelected(false);
        } else {
            this.outerActivity.adapter.setAllSelected(true);
        }
    }
}

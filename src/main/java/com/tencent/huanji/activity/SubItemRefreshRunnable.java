/*
 * Reapplies the current selection of the sub-item select helper by reading it and handing it
 * straight back.
 */
package com.tencent.huanji.activity;

import java.util.ArrayList;

class SubItemRefreshRunnable implements Runnable {

    final SubItemActivity activity;

    SubItemRefreshRunnable(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void run() {
        // The list is read before updateSelection runs, so the helper receives its own current
        // state.
        ArrayList<String> selected = this.activity.selectItemsHelper.getSelected();
        this.activity.selectItemsHelper.updateSelection(selected);
    }
}

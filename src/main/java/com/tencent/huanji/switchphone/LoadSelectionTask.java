/*
 * Counts records for one row type and sets the state's total and selected counts to that number.
 * It then posts a RefreshCheckTask to the main handler, which flips the row's check view. Type 1
 * also marks SelectItemsActivity as loaded.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.activity.SelectItemsActivity;
import com.tencent.huanji.datatransfer.modules.CallRecordBackupComposer;
import com.tencent.huanji.datatransfer.modules.RecordRestoreComposer;
import com.tencent.huanji.datatransfer.modules.SmsComposer;
import com.tencent.huanji.utils.HandlerUtils;

class LoadSelectionTask implements Runnable {
    final SelectAdapter adapter;
    final SelectItemHolder holder;
    final SelectItemState state;
    final int type;

    LoadSelectionTask(SelectAdapter selectAdapter, int i, SelectItemState itemState, SelectItemHolder itemHolder) {
        this.adapter = selectAdapter;
        this.type = i;
        this.state = itemState;
        this.holder = itemHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // i starts at the cap and is lowered only for type 1024 when the count fits under it.
        int i = 100;
        switch (this.type) {
            case 1:
                this.state.totalCount = new RecordRestoreComposer(this.adapter.context).getRecordCount();
                this.state.selectedCount = this.state.totalCount;
                SelectItemsActivity.setLoaded(true);
                break;
            case 2:
                this.state.totalCount = new SmsComposer(this.adapter.context).getRecordCount();
                this.state.selectedCount = this.state.totalCount;
                break;
            case 1024:
                int count = new CallRecordBackupComposer(this.adapter.context).getRecordCount();
                SelectItemState itemState = this.state;
                // capped at 100 entries
                if (count <= 100) {
                    // Example: 57 records gives 57, while 340 records leaves i at 100.
                    i = count;
                }
                itemState.totalCount = i;
                this.state.selectedCount = this.state.totalCount;
                break;
        }
        // The refresh is posted for every type, including types the switch skips, whose counts
        // stay unchanged.
        HandlerUtils.getMainHandler().post(new RefreshCheckTask(this));
    }
}

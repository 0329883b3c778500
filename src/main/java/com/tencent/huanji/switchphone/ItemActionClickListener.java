/*
 * Handles a tap on a row's action area. Types 1, 1024 and 2 go to the adapter's toggleWithLoad. A
 * type-4096 row holding exactly one item toggles its own check. Any other row with items is passed
 * to the adapter's action listener. Every tap is then reported with the row type.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import java.util.ArrayList;

class ItemActionClickListener implements View.OnClickListener {
    final SelectAdapter adapter;
    final SelectItemHolder holder;
    final SelectItemState state;

    ItemActionClickListener(SelectAdapter selectAdapter, SelectItemState itemState, SelectItemHolder itemHolder) {
        this.adapter = selectAdapter;
        this.state = itemState;
        this.holder = itemHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.state.type == 1 || this.state.type == 1024 || this.state.type == 2) {
            SelectAdapter.toggleWithLoad(this.adapter, this.holder, this.state.type);
        } else if (this.state.type == 4096 && this.state.totalCount == 1) {
            this.holder.checkView.setSelected(!this.holder.checkView.isSelected());
            this.state.checked = this.holder.checkView.isSelected();
            if (this.state.checked) {
                this.state.selectedCount = this.state.totalCount;
                if (this.state.items != null) {
                    // A copy is taken, so later changes to items do not alter the selection.
                    this.state.selectedItems = new ArrayList<>(this.state.items);
                }
            } else {
                // Unchecking only zeroes the count, and selectedItems keeps its last copy.
                this.state.selectedCount = 0;
            }
            this.adapter.notifyDataSetChanged();
        } else if (this.adapter.actionListener != null && this.state.totalCount > 0) {
            this.adapter.actionListener.onAction(this.state.type);
        }
        this.adapter.reportClick(this.adapter.context, this.state.type);
    }
}

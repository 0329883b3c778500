/*
 * Handles a tap on a whole row. Types 1, 2 and 1024 defer to toggleWithLoad. Every other type
 * flips the row's check view and selects either all of its items or none. The state's check flag
 * is then reported and the list redrawn.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import com.tencent.huanji.R;

import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {
    final SelectAdapter adapter;
    final SelectItemHolder holder;
    final SelectItemState state;

    ItemClickListener(SelectAdapter selectAdapter, SelectItemState itemState, SelectItemHolder itemHolder) {
        this.adapter = selectAdapter;
        this.state = itemState;
        this.holder = itemHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.state.type == 1 || this.state.type == 2 || this.state.type == 1024) {
            SelectAdapter.toggleWithLoad(this.adapter, this.holder, this.state.type);
        } else {
            // The check view is looked up inside the tapped row, and its new selected flag becomes
            // the state's checked value.
            view.findViewById(R.id.check).setSelected(!view.findViewById(R.id.check).isSelected());
            this.state.checked = view.findViewById(R.id.check).isSelected();
            if (this.state.checked) {
                this.state.selectedCount = this.state.totalCount;
                if (this.state.items != null) {
                    // The selection is a copy of items, not the same list.
                    this.state.selectedItems = new ArrayList<>(this.state.items);
                }
            } else {
                this.state.selectedCount = 0;
                // selectedItems is null if the row was never checked, hence the guard.
                if (this.state.selectedItems != null) {
                    this.state.selectedItems.clear();
                }
            }
        }
        this.adapter.reportCheck(this.adapter.context, this.state.type, this.state.checked);
        this.adapter.notifyDataSetChanged();
    }
}

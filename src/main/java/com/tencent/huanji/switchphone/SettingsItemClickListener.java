/*
 * Toggles one settings option when its row is tapped and stores the new flag in the adapter's
 * checked map under the item's key. It then sends the select listener a checked-out-of-total
 * summary, reports the change with the row position, and redraws.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.SubItemActivity;

import java.util.Iterator;

class SettingsItemClickListener implements View.OnClickListener {
    final SPSettingsAdapter adapter;
    final SettingsItem item;
    final int position;

    SettingsItemClickListener(SPSettingsAdapter adapter, SettingsItem settingsItem, int position) {
        this.adapter = adapter;
        this.item = settingsItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        view.findViewById(R.id.check).setSelected(!view.findViewById(R.id.check).isSelected());
        this.item.checked = view.findViewById(R.id.check).isSelected();
        // Keyed by item key, so repeated taps overwrite the same entry instead of adding new ones.
        this.adapter.checkedMap.put(this.item.key, Boolean.valueOf(this.item.checked));
        if (this.adapter.selectListener != null) {
            // The total comes from the items list, while the checked count comes from the map's
            // true values.
            int total = this.adapter.items.size();
            Iterator<Boolean> it = this.adapter.checkedMap.values().iterator();
            int i = 0;
            while (it.hasNext()) {
                i = it.next().booleanValue() ? i + 1 : i;
            }
            // Example: 6 options with 2 true entries gives 6 options in all, 2 selected, and the
            // size is always 0.
            this.adapter.selectListener.onSelectionChanged(this.adapter.getItemType(), 0, "共" + total + "选项,已选" + i + "个");
        }
        // The event name is 02_ followed by the row position, with 1 or 0 for the new state.
        SubItemActivity.report(this.adapter.context, "02_" + this.position, 200, this.item.checked ? "1" : "0", "");
        this.adapter.notifyDataSetChanged();
    }
}

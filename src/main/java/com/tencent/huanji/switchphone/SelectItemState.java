/*
 * Selection data for one row: its type, check flag, all items, selected items, and total and
 * selected counts.
 */
package com.tencent.huanji.switchphone;

import java.util.ArrayList;

class SelectItemState {
    boolean checked;
    ArrayList<String> items;
    ArrayList<String> selectedItems;
    int type;
    int totalCount = 0;
    int selectedCount = 0;

    public SelectItemState(int i) {
        this.type = i;
    }
}

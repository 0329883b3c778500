/*
 * Runs on the main thread after a sub-item scan. It adds up the images in all groups and shows the
 * tip with that total. The count row is hidden when there is nothing worth showing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.R;

import java.util.ArrayList;
import java.util.Iterator;

class SubItemCountUpdateTask implements Runnable {

    final ArrayList groups;

    final SubItemResultCallback callback;

    SubItemCountUpdateTask(SubItemResultCallback subItemResultCallback, ArrayList arrayList) {
        this.callback = subItemResultCallback;
        this.groups = arrayList;
    }

    @Override
    public void run() {
        int i = 0;
        Iterator it = this.groups.iterator();
        while (it.hasNext()) {
            i = ((ArrayList) it.next()).size() + i;
        }
        // The row is hidden when there are no groups or at most one image in total, for example a
        // single group of 1; groups of 2 and 1 give 3 and show the tip.
        if (this.groups.size() <= 0 || i <= 1) {
            this.callback.activity.countLayout.setVisibility(8);
            return;
        }
        // The total fills the format string's placeholder, so the tip shows the current scan's
        // count.
        this.callback.activity.tipTextView.setText(this.callback.activity.getBaseContext().getString(R.string.find_similar_img_tips, new Object[]{Integer.valueOf(i)}));
        this.callback.activity.countLayout.setVisibility(0);
    }
}

/*
 * Handles a click on one row of a radio-group dialog: it disables the image button of every row in
 * the dialog's content layout, enables the clicked row's button, then reports the row's index to
 * the dialog's listener.
 */
package com.tencent.huanji.component.dialog;

import android.view.View;

class RadioGroupItemClickListener implements View.OnClickListener {
    final RadioGroupDialogView view;
    final RadioGroupItemView item;

    RadioGroupItemClickListener(RadioGroupDialogView radioGroupDialogView, RadioGroupItemView radioGroupItemView) {
        this.view = radioGroupDialogView;
        this.item = radioGroupItemView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Each child is cast to RadioGroupItemView, so the layout must hold only such rows; with 3
        // rows, buttons 0 to 2 are disabled first.
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= this.view.mContentLayout.getChildCount()) {
                // Enabling after the loop leaves only this row's button enabled.
                this.item.imageButton.setEnabled(true);
                // With no listener, the change is only visual.
                if (this.view.listener != null) {
                    this.view.listener.onItemSelected(this.item.index);
                    return;
                }
                return;
            }
            ((RadioGroupItemView) this.view.mContentLayout.getChildAt(i2)).imageButton.setEnabled(false);
            i = i2 + 1;
        }
    }
}

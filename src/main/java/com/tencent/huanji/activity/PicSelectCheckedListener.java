package com.tencent.huanji.activity;

import android.widget.CompoundButton;

/**
 * The select-all toggle picks or drops every photo of the album when the user flips it.
 */
class PicSelectCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PicSelectActivity activity;

    PicSelectCheckedListener(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked != this.activity.selectChecked) {
            this.activity.selectAll(checked);
        }
    }
}

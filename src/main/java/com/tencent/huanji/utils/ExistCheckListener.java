/*
 * Copies the checkbox state straight into ConfigManager's exist-continue-download setting each
 * time it changes; FunctionUtils attaches it to the checkbox in the exit dialog.
 */
package com.tencent.huanji.utils;

import android.widget.CompoundButton;

import com.tencent.huanji.ConfigManager;

final
class ExistCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            ConfigManager
                    .getInstance().setKeyExistContinueDownload(true);
        } else {
            ConfigManager
                    .getInstance().setKeyExistContinueDownload(
                            false);
        }
    }
}

/*
 * Adapts OnRadioItemSelectedListener to the radio-group dialog info, passing the picked row index
 * unchanged to its onItemSelected.
 */
package com.tencent.huanji.component.dialog;

import com.tencent.huanji.AppConst;

final class RadioGroupItemSelectListener implements OnRadioItemSelectedListener {
    final AppConst.RadioGroupDialogInfo dialogInfo;

    RadioGroupItemSelectListener(AppConst.RadioGroupDialogInfo radioGroupDialogInfo) {
        this.dialogInfo = radioGroupDialogInfo;
    }

    @Override // com.tencent.huanji.component.dialog.OnRadioItemSelectedListener
    public void onItemSelected(int i) {
        this.dialogInfo.onItemSelected(i);
    }
}

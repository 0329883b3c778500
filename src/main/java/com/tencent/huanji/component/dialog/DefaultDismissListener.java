package com.tencent.huanji.component.dialog;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog.
 */
final class DefaultDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

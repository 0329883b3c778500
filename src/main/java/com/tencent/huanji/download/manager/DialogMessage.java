/*
 * Envelope that postDialog places in a Message for the UI handler, holding the dialog info and its
 * manager.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.AppConst;

public class DialogMessage {

    final InstallUninstallDialogManager owner;

    public AppConst.DialogInfo info;

    public InstallUninstallDialogManager manager;

    public DialogMessage(InstallUninstallDialogManager manager) {
        this.owner = manager;
    }
}

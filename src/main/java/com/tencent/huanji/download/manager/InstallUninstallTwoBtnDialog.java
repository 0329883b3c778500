/*
 * Base for two-button install and uninstall dialogs, tying each subclass to the dialog manager
 * that created it.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;

public abstract class InstallUninstallTwoBtnDialog extends AppConst.TwoBtnDialogInfo
{
    /**
     * Install or uninstall task the dialog refers to, set by subclasses or callers.
     */
    protected InstallUninstallTaskBean task;
    final InstallUninstallDialogManager dialogManager;
    
    public InstallUninstallTwoBtnDialog(final InstallUninstallDialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }
}

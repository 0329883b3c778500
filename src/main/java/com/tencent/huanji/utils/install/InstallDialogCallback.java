/*
 * Declares the callbacks for the opening and closing of a task's install or uninstall dialog; each
 * receives the dialog manager and the task bean.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.download.manager.InstallUninstallDialogManager;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;

public abstract interface InstallDialogCallback {
	public abstract void onDialogOpened(InstallUninstallDialogManager dialogManager, InstallUninstallTaskBean taskBean);
	public abstract void onDialogClosed(InstallUninstallDialogManager dialogManager, InstallUninstallTaskBean taskBean);
}

/*
 * Declares a single callback that receives a task bean once that task is ready.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.download.model.InstallUninstallTaskBean;

public abstract interface InstallTaskCallback
{
  public abstract void onTaskReady(InstallUninstallTaskBean taskBean);
}

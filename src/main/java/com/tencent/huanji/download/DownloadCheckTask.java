/*
 * Runs after a download finishes. It verifies the downloaded file of the task named by taskKey. On
 * success it saves the task and raises event 1006 so DownloadEventHandler can install it; on
 * failure it hands the key to failDownload.
 */
package com.tencent.huanji.download;

import android.text.TextUtils;

import com.tencent.huanji.download.manager.DownloadProxy;

class DownloadCheckTask
  implements Runnable
{
  final DownloadEventHandler owner;
  final String taskKey;
  
  DownloadCheckTask(DownloadEventHandler owner, String taskKey)
  {
    this.owner = owner;
    this.taskKey = taskKey;
  }
  
  public void run()
  {
    if (!TextUtils.isEmpty(this.taskKey))
    {
      boolean verified = false;

      DownloadTask appDownloadInfo = DownloadProxy.getInstance().getTask(this.taskKey);

      if (appDownloadInfo != null) {
        try
        {
          // An exception during verification leaves verified false, so it counts as a failed
          // check.
          verified = appDownloadInfo.verifyDownloadedFile();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (verified) {
            DownloadProxy.getInstance().saveTask(appDownloadInfo);
            DownloadEventHandler.eventDispatcher.sendMessage(DownloadEventHandler.eventDispatcher.obtainMessage(1006, taskKey));
        } else {
            DownloadEventHandler.getInstance().failDownload(taskKey);
        }
      }

    }
  }
}

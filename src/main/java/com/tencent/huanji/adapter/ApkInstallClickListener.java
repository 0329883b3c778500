/*
 * Handles the install/open button of an APK list row and picks the action by the button's current
 * label text. Install goes through the install task queue when accessibility is usable and
 * enabled, and through InstallUninstallUtil otherwise. Open starts the package's launch activity
 * if one exists.
 */
package com.tencent.huanji.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.accessibility.AccessibilityHelper;
import com.tencent.huanji.activity.AppInstallActivity;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.install.InstallManager;
import com.tencent.huanji.utils.install.InstallTaskQueue;
import com.tencent.huanji.utils.install.InstallUninstallUtil;

class ApkInstallClickListener
  implements View.OnClickListener
{
  final ApkListViewSimpleAdapter adapter;
  final LocalApkInfo info;

  ApkInstallClickListener(ApkListViewSimpleAdapter adapter, LocalApkInfo info)
  {
    this.adapter = adapter;
    this.info = info;
  }
  
  @Override
  public void onClick(View view)
  {
    Button button = (Button)view;
    AppConst.AppState state = AppModelFactory.getAppState(DownloadProxy.getInstance().getAppDownloadTask(this.info.mPackageName, this.info.mVersionCode, this.info.mGrayVersionCode));
    // The state event is reported before the label is checked, so every click is recorded,
    // including one whose label matches neither string.
    AppInstallActivity.reportStEvent(this.adapter.context, "01", STInfoUtils.stateToCode(state), "");
    String label = button.getText().toString();
    if (label.equals(this.adapter.context.getString(R.string.install)))
    {
      if ((AccessibilityHelper.isAccessibilityUsable()) && (AccessibilityHelper.isAccessibilityEnabled()))
      {
        // When isNonMarketInstallEnabled returns false, only the intro dialog is shown and nothing
        // is queued.
        if (!DeviceUtils2.isNonMarketInstallEnabled(this.adapter.context))
        {
          DialogHelper.showDialog(InstallManager.getInstance().createInstallIntroDialog());
        }
        else
        {
          // Clearing the waiting queue first leaves this APK as the only waiting install.
          InstallTaskQueue.getInstance().clearWaitingQueue();
          InstallTaskQueue.getInstance().enqueueWaitingInstall(this.info.mLocalFilePath, this.info.mPackageName, this.info.mVersionCode, this.info.mAppName, this.info.signature, "", this.info.occupySize, false);
        }
      }
      else
      {
        this.info.mBeanInstalled = 1;
        InstallUninstallUtil.installApk(this.info.mPackageName, this.info.mVersionCode, this.info.mLocalFilePath);
      }
    }
    else if (label.equals(this.adapter.context.getString(R.string.open)))
    {
      Intent intent = this.adapter.packageManager.getLaunchIntentForPackage(this.info.mPackageName);
      // getLaunchIntentForPackage returns null when the package has no launch activity, and in
      // that case the click does nothing.
      if (intent != null) {
        this.adapter.context.startActivity(intent);
      }
    }
  }
}

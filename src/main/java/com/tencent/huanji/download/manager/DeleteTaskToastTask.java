/*
 * Shows a long toast naming the package whose task was deleted, lifting it on Huawei devices. Any
 * error, including OutOfMemoryError, is caught and ignored.
 */
package com.tencent.huanji.download.manager;

import android.widget.Toast;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.utils.DensityUtils;
import com.tencent.huanji.utils.DeviceUtils2;

class DeleteTaskToastTask implements Runnable {
    final DownloadProxy proxy;
    final String packageName;

    DeleteTaskToastTask(final DownloadProxy proxy, final String packageName) {
        this.proxy = proxy;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Both catch blocks are empty, so a failure to build or show the toast is silently
        // dropped.
        try {
            final String format = AstApp.getApp().getResources().getString(R.string.download_toast_delete_task_suc_delete_package, this.packageName);
            final Toast makeText = Toast.makeText(AstApp.getApp(), format, 1);
            if (DeviceUtils2.isHuawei()) {
                // The y offset is the screen height minus 180dp. For example, if 180dp converts to
                // 540px on a 1920px-tall screen, the offset is 1380.
                makeText.setGravity(49, 0, DensityUtils.getScreenHeight() - DensityUtils.dipToPx(AstApp.getApp(), 180.0f));
            }
            makeText.show();
        } catch (OutOfMemoryError out) {
        } catch (Throwable t) {
        }
    }
}

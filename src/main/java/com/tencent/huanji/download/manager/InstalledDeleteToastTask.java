/*
 * Shows a long toast naming the package that was installed and whose package was deleted. On
 * Huawei devices the toast is moved up by the same offset as the delete-task toast.
 */
package com.tencent.huanji.download.manager;

import android.widget.Toast;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.utils.DensityUtils;
import com.tencent.huanji.utils.DeviceUtils2;

class InstalledDeleteToastTask implements Runnable
{
    final DownloadProxy proxy;
    final String packageName;
    
    InstalledDeleteToastTask(final DownloadProxy proxy, final String packageName) {
        this.proxy = proxy;
        this.packageName = packageName;
    }
    
    @Override
    public void run() {
        try {
            final String format = AstApp.getApp().getResources().getString(R.string.download_toast_installed_suc_delete_package, new Object[] { this.packageName });
            final Toast makeText = Toast.makeText(AstApp.getApp(), format, 1);
            if (DeviceUtils2.isHuawei()) {
                // The y offset is the screen height minus 180dp converted to pixels.
                makeText.setGravity(49, 0, DensityUtils.getScreenHeight() - DensityUtils.dipToPx(AstApp.getApp(), 180.0f));
            }
            makeText.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Maps stored folder names to titles for this launcher type. Names starting with a no-break space
 * are system folders. Their title comes from finding the name in the system_folder_title array and
 * taking the entry at the same index of system_foldertitle_res. Other names pass through
 * unchanged.
 */
package com.tencent.qlauncher.order.model.brand;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.tencent.qlauncher.order.model.OrderConfigItem;
import com.tencent.qlauncher.order.util.OrderQubeApplicationDebugUtils;

public class OPPOConfigItem extends OrderConfigItem {

    public OPPOConfigItem(Context context) {
        super(context);
    }

    @Override
    protected String getFolderTitle(String packageName, String FolderNameStr) {
        String folderTitle = FolderNameStr;
        if (FolderNameStr.startsWith("\u00A0")) {// 以不间断空格开头的是系统文件夹
            // The local variable hides the inherited resources field, so each system-folder call
            // fetches the package's resources again.
            Resources resources = null;
            if (resources == null) {
                try {
                    resources = mPackageManager.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    OrderQubeApplicationDebugUtils.Loge(tag, Log.getStackTraceString(e));
                    return  "folder";
                }
            }
            if (null != resources) {
                int systemConfigId = resources.getIdentifier("system_folder_title", "array", packageName);
                // If either array is missing, or the two arrays differ in length, the result is
                // "folder".
                if (systemConfigId <= 0){
                    folderTitle = "folder";
                    return folderTitle;
                }
                String[] configName = resources.getStringArray(systemConfigId);
                int systemResId = resources.getIdentifier("system_foldertitle_res", "array", packageName);
                if (systemResId <= 0){
                    folderTitle = "folder";
                    return folderTitle;
                }
                String[] resName = resources.getStringArray(systemResId);
                if (configName.length != resName.length) {
                    folderTitle = "folder";
                } else {
                    for (int i = 0; i < configName.length; i++) {
                        if (FolderNameStr.equals(configName[i])) {
                            folderTitle = resName[i];
                            break;
                        }
                    }
                }
            }
        }
        return folderTitle;
    }

}

/*
 * Resolves a stored folder name into a display title for this launcher type. Names prefixed with
 * the package name and a colon are treated as resource references and looked up in that package's
 * strings. Other names are used as they are, and a missing name or package gives "folder".
 */
package com.tencent.qlauncher.order.model.brand;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qlauncher.order.model.OrderConfigItem;
import com.tencent.qlauncher.order.util.OrderQubeApplicationDebugUtils;

public class EUIConfigItem extends OrderConfigItem {

    public EUIConfigItem(Context context) {
        super(context);
    }

    @Override
    protected String getFolderTitle(String packageName, String FolderNameStr) {
        String folderTitle = "folder";
        if (!TextUtils.isEmpty(FolderNameStr)
                && !TextUtils.isEmpty(packageName)) {
            // Example: with package com.a, "Work" stays "Work", while "com.a:tools" leads to a
            // lookup of the string resource tools.
            if (!FolderNameStr.startsWith(packageName + ":")) {
                folderTitle = FolderNameStr;
            } else {
                int lastIndex = FolderNameStr.lastIndexOf(":");
                if (lastIndex == -1) {
                    folderTitle = "folder";
                } else {
                    folderTitle = FolderNameStr.substring(lastIndex + 1);
                    // The package's resources are fetched once and kept in the inherited field for
                    // later calls; if the package is not found, the title stays the raw resource
                    // name.
                    if (resources == null) {
                        try {
                            resources = mPackageManager
                                    .getResourcesForApplication(packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            OrderQubeApplicationDebugUtils.Loge(tag, Log
                                    .getStackTraceString(e));
                        }
                    }
                    if (null != resources) {
                        int resId = resources.getIdentifier(folderTitle,
                                "string", packageName);
                        // A missing resource leaves the text after the last colon as the title.
                        if (resId > 0) {
                            folderTitle = resources.getString(resId);
                        }
                    }
                }
            }
        } else {
            folderTitle = "folder";
        }
        return folderTitle;
    }

}

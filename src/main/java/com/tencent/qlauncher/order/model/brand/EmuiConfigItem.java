/*
 * Turns a stored folder name into a display title. Names starting with @string/ or folder_title=
 * need the package's resources, which are loaded once into the inherited field. Other names are
 * returned as they are, minus any text from the last ++++ marker on.
 */
package com.tencent.qlauncher.order.model.brand;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qlauncher.order.model.OrderConfigItem;
import com.tencent.qlauncher.order.util.OrderQubeApplicationDebugUtils;

public class EmuiConfigItem extends OrderConfigItem {

    /**
     * Prefix used when building titles from folder_title= names.
     */
    public static final String EMUI_DEFAULT_FOLDER_NAME = "文件夹";
    
    public static final String ORIGINAL_FOLDER_MARK = "++++";

    public EmuiConfigItem(Context context) {
        super(context);
    }

    @Override
    protected String getFolderTitle(String packageName, String FolderNameStr) {
        String folderTitle = "folder";
        // Empty or null input gives "folder".
        if (TextUtils.isEmpty(FolderNameStr)) {
            folderTitle = "folder";
        } else if(FolderNameStr.startsWith("@string/") 
                || FolderNameStr.startsWith("folder_title=")) {
            // 华为是几个文件夹名字需要取得res资源的id
            if (resources == null) {
                try {
                    resources = mPackageManager.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    OrderQubeApplicationDebugUtils.Loge(tag, Log.getStackTraceString(e));
                    // If the package cannot be found, a resource-style name falls back to "folder"
                    // rather than to the raw text.
                    return  "folder";
                }
            }
            // The raw name is kept when neither a resource nor a marker applies.
            folderTitle = FolderNameStr;
            if (null != resources) {
                if (FolderNameStr.startsWith("folder_title=")){
                    int lastIndex = FolderNameStr.lastIndexOf("=");
                    // The title is the default name followed by the text after the last equals
                    // sign, so folder_title=2 gives the default name plus "2".
                    return EMUI_DEFAULT_FOLDER_NAME + FolderNameStr.subSequence(lastIndex + 1,
                            FolderNameStr.length());
                } else {
                    // When the marker is in the name, the text before it is the resource name and
                    // the text after it is the fallback title.
                    int markIndex = FolderNameStr.indexOf(ORIGINAL_FOLDER_MARK);
                    String resName = markIndex >= 0 ? FolderNameStr.substring(0, markIndex) : FolderNameStr;
                    int resId = resources.getIdentifier(resName, "string", packageName);
                    if (resId > 0) {
                        folderTitle = resources.getString(resId);
                    } else if (markIndex >= 0) {
                        folderTitle = FolderNameStr.substring(markIndex
                                + ORIGINAL_FOLDER_MARK.length());
                    }
                }
            }
        } else if (FolderNameStr.contains(ORIGINAL_FOLDER_MARK)){
            // Example: "Tools++++old" gives "Tools", because the last marker is the cut point.
            int lastIndex = FolderNameStr.lastIndexOf(ORIGINAL_FOLDER_MARK);
            folderTitle = FolderNameStr.substring(0, lastIndex);
        } else {
            folderTitle = FolderNameStr;
        }
        return folderTitle;
    }
}

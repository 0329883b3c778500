/*
 * Only folder-title handling is overridden here: the stored name is handed unchanged to the
 * inherited getFolderTitleWithoutProcessing helper.
 */
package com.tencent.qlauncher.order.model.brand;

import android.content.Context;

import com.tencent.qlauncher.order.model.OrderConfigItem;

public class NubiaConfigItem extends OrderConfigItem {

    public NubiaConfigItem(Context context) {
        super(context);
    }

    @Override
    protected String getFolderTitle(String packageName, String FolderNameStr) {
        return getFolderTitleWithoutProcessing(FolderNameStr);
    }

}

/*
 * Keeps a download-row holder and an app-row holder and returns the root view for a given row
 * type.
 */
package com.tencent.huanji.adapter;

import android.view.View;

public class ItemViewHolder {
    public DownloadItemHolder itemHolder;
    public AppItemHolder appHolder;

    /**
     * 按类型返回对应的根视图，缺省为下载项的根视图
     */
    public View getViewAt(int i) {
        // Type 0 gives itemHolder's root and type 1 gives appHolder's root; a null holder or any
        // other type falls through to itemHolder.rootView below.
        switch (i) {
            case 0:
                if (itemHolder == null) {
                    break;
                }
                return itemHolder.rootView;
            case 1:
                if (appHolder == null) {
                    break;
                }
                return appHolder.root;
        }
        return itemHolder.rootView;
    }
}

/*
 * Holds the icon, name, info, size, divider and download button views of one list row. The
 * constructor sets all six to null, so each stays empty until a caller fills it.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.component.DownloadButton;
import com.tencent.huanji.component.ListItemInfoView;
import com.tencent.huanji.component.TXAppIconView;

class ListItemHolder {

    ListItemHolder() {
        this.iconView = null;
        this.nameView = null;
        this.infoView = null;
        this.downloadButton = null;
        this.sizeView = null;
        this.divider = null;
    }
    public TXAppIconView iconView;
    /**
     * 应用名称
     */
    public TextView nameView;

    /**
     * 应用信息
     */
    public ListItemInfoView infoView;
    /**
     * 分割线
     */
    public View divider;

    public TextView sizeView;

    public DownloadButton downloadButton;
}

/*
 * Base class that DownloadItemHolder extends, holding state and type ints plus the content and
 * bottom layouts.
 */
package com.tencent.huanji.adapter;

import android.widget.RelativeLayout;

// 下载管理列表项的基础视图持有者
public class ItemHolder {
    public int state;
    public int itemType;
    public RelativeLayout contentLayout;
    public RelativeLayout bottomLayout;
}

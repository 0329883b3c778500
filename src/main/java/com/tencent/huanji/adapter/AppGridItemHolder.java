/*
 * Caches the views of one app grid row. Every field starts null until the adapter assigns it.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.component.DownloadButton;
import com.tencent.huanji.component.ListItemInfoView;
import com.tencent.huanji.component.TXAppIconView;

class AppGridItemHolder
{
  public DownloadButton downloadButton = null;
  public View divider = null;
  public TXAppIconView iconView = null;
  public ListItemInfoView infoView = null;
  public TextView nameText = null;
  public TextView sizeText = null;
}

/*
 * Click adapter created with an AppDownloadEnterItemView, which it keeps in a final field so the
 * click handler can reach the item view that owns it.
 */
package com.tencent.huanji.component;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class AppDownloadEnterClickListener extends ClickAdapter
{

    final AppDownloadEnterItemView view;

    @Override
    public void onViewClick(View view1)
    {
        new Intent();
    }

    AppDownloadEnterClickListener(AppDownloadEnterItemView appdownloadenteritemview)
    {
        super();
        view = appdownloadenteritemview;
    }
}

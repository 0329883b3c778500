package com.tencent.huanji.component;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.component.listener.ItemClickHandler;

/**
 * The item click builds an Intent but starts nothing with it.
 */
class AppDownloadEnterClickListener extends ItemClickHandler
{

    final AppDownloadEnterItemView view;

    @Override
    public void onItemClick(View view1)
    {
        new Intent();
    }

    AppDownloadEnterClickListener(AppDownloadEnterItemView appdownloadenteritemview)
    {
        super();
        view = appdownloadenteritemview;
    }
}

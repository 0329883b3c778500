/*
 * Click handler for the title view's try-again button: with a title listener set it calls onRetry
 * and then shows the create-AP connection view; with none, nothing changes.
 */
package com.tencent.huanji.component;

import android.view.View;

class WifiTransferCreateApListener
    implements android.view.View.OnClickListener
{

    final WifiTransferTitleView titleView;

    WifiTransferCreateApListener(WifiTransferTitleView wifitransfertitleview)
    {
        super();
        titleView = wifitransfertitleview;
    }

    @Override
    public void onClick(View view)
    {
        if (titleView.mListener != null)
        {
            titleView.mListener.onRetry();
            titleView.showCreateAPWifiView();
        }
    }
}

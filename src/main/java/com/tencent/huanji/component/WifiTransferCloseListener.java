/*
 * Click handler for the title view's back control: it closes the user list popup first, then calls
 * the title listener's onClose if a listener is set.
 */
package com.tencent.huanji.component;

import android.view.View;

class WifiTransferCloseListener
    implements android.view.View.OnClickListener
{

    final WifiTransferTitleView titleView;

    WifiTransferCloseListener(WifiTransferTitleView wifitransfertitleview)
    {
        super();
        titleView = wifitransfertitleview;
    }

    @Override
    public void onClick(View view)
    {
        titleView.closePopupWindow();
        if (titleView.mListener != null)
        {
            titleView.mListener.onClose();
        }
    }
}

/*
 * Touch listener on the user list popup's content that closes the popup on any touch and returns
 * false, so the event is not consumed and can still reach other handlers.
 */
package com.tencent.huanji.component;

import android.view.MotionEvent;
import android.view.View;

class WifiTransferPopupTouchListener
    implements android.view.View.OnTouchListener
{

    final WifiTransferTitleView titleView;

    WifiTransferPopupTouchListener(WifiTransferTitleView wifitransfertitleview)
    {
        super();
        titleView = wifitransfertitleview;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        titleView.closePopupWindow();
        return false;
    }
}

/*
 * Click handler for the title view's user list row that builds a new popup on each click: it
 * dismisses any existing popup, creates a new one through initPopuptWindow, binds the shared
 * online user adapter to the new list and shows it below the row.
 */
package com.tencent.huanji.component;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class WifiTransferUserListListener
    implements android.view.View.OnClickListener
{

    final WifiTransferTitleView titleView;

    WifiTransferUserListListener(WifiTransferTitleView wifitransfertitleview)
    {
        super();
        titleView = wifitransfertitleview;
    }

    @Override
    public void onClick(View view)
    {
        if (titleView.popupWindow != null)
        {
            titleView.popupWindow.dismiss();
            titleView.popupWindow = null;
            titleView.mOnlinUserListView = null;
        }
        // initPopuptWindow replaces popupWindow, so the calls below act on the new popup.
        titleView.initPopuptWindow();
        if (titleView.mOnlinUserListView != null)
        {
            titleView.mOnlinUserListView.setAdapter(titleView.mOnlineUserAdapter);
        }
        // A background drawable and focus are set before showing, so touches and key events go to
        // the popup.
        titleView.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        titleView.popupWindow.setFocusable(true);
        titleView.popupWindow.showAsDropDown(titleView.mUserListLayout);
    }
}

/*
 * On click, builds a QrCodePopup from the activity's qrCodeText and shows it at the bottom of the
 * activity; the text is read at click time, so the latest value is shown.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.QrCodePopup;

class ConnectClickListener2
    implements android.view.View.OnClickListener
{

    ConnectClickListener2(ConnectActivity connectactivity)
    {
        activity = connectactivity;
    }

    @Override
    public void onClick(View view)
    {
        (new QrCodePopup(activity, activity.qrCodeText)).showAtBottom(activity);
    }

    final ConnectActivity activity;
}

package com.tencent.huanji.component;

import android.view.View;

/** Passes a tap on a phone icon to the screen with the phone's type and name. */
class PhoneClickListener implements View.OnClickListener {
    final PhoneView phoneView;
    final PhoneView.ClickButtonListener listener;
    final int phoneType;
    final String phoneName;

    PhoneClickListener(PhoneView phoneView, PhoneView.ClickButtonListener listener, int phoneType, String phoneName) {
        this.phoneView = phoneView;
        this.listener = listener;
        this.phoneType = phoneType;
        this.phoneName = phoneName;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.doClick(phoneView, phoneType, phoneName);
        }
    }
}

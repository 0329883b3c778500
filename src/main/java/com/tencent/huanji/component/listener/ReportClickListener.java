package com.tencent.huanji.component.listener;

import android.view.View;

/** A ClickAdapter whose hook is named onClickAction. */
public abstract class ReportClickListener extends ClickAdapter {

    public abstract void onClickAction(View v);

    @Override
    public void onViewClick(View v) {
        onClickAction(v);
    }
}

package com.tencent.huanji.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.utils.DisplayUtils;

/** A group title row of the finish list, with space above it. */
public class SPFinishGroupSpaceView extends LinearLayout {
    private final TextView titleView;

    public SPFinishGroupSpaceView(Context context) {
        super(context);
        this.titleView = new TextView(context);
        this.titleView.setPadding(0, DisplayUtils.dip2px(context, 12), 0, 0);
        addView(this.titleView);
    }

    public void setGroupTitle(String title) {
        this.titleView.setText(title);
    }
}

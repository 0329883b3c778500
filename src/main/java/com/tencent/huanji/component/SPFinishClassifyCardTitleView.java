package com.tencent.huanji.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.utils.DisplayUtils;

/** The title row of one category of recommended apps on the switch finish page. */
public class SPFinishClassifyCardTitleView extends LinearLayout {
    private final TextView titleView;

    public SPFinishClassifyCardTitleView(Context context) {
        super(context);
        this.titleView = new TextView(context);
        int padding = DisplayUtils.dip2px(context, 8);
        this.titleView.setPadding(padding, padding, padding, padding);
        addView(this.titleView);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}

/*
 * One row of a radio-group dialog, built by inflating the row layout into itself and holding its
 * image button, title and description views for other classes to fill and toggle.
 */
package com.tencent.huanji.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;

class RadioGroupItemView extends RelativeLayout {
    public ImageButton imageButton;
    /**
     * Reported to the selection listener when the row is clicked; this class never sets it, so it
     * stays 0 until assigned.
     */
    public int index;
    final RadioGroupDialogView dialogView;
    public TextView titleView;

    public TextView desView;

    public RadioGroupItemView(RadioGroupDialogView dialogView, Context context) {
        super(context);
        this.dialogView = dialogView;
        // Inflating with this row as the root attaches the layout's views to it, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_radiogroup_item, this);
        this.imageButton = (ImageButton) findViewById(R.id.drg_item_imgBtn);
        this.titleView = (TextView) findViewById(R.id.drg_contentLayout_title);
    this.desView = (TextView) findViewById(R.id.drg_contentLayout_des);
    }
}

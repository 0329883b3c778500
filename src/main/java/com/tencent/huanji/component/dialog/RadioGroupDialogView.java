package com.tencent.huanji.component.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;

import java.util.List;

/**
 * Body of the radio-group dialog: a title, one RadioGroupItemView per choice and two buttons.
 */
public class RadioGroupDialogView extends LinearLayout {
    ViewGroup mContentLayout;
    OnRadioItemSelectedListener listener;
    private final TextView titleView;
    private final Button leftButton;
    private final Button rightButton;

    public RadioGroupDialogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_radiogroup, this);
        mContentLayout = (ViewGroup) findViewById(R.id.drg_content);
        titleView = (TextView) findViewById(R.id.drg_title);
        leftButton = (Button) findViewById(R.id.drg_btn_left);
        rightButton = (Button) findViewById(R.id.drg_btn_right);
    }

    public void setTitle(String title) {
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
    }

    public void setItems(List<AppConst.RadioGroupDialogItemInfo> items) {
        mContentLayout.removeAllViews();
        for (AppConst.RadioGroupDialogItemInfo info : items) {
            RadioGroupItemView item = new RadioGroupItemView(this, getContext());
            item.index = info.index;
            item.titleView.setText(info.itemTitle);
            item.desView.setVisibility(TextUtils.isEmpty(info.itemDes) ? View.GONE : View.VISIBLE);
            item.desView.setText(info.itemDes);
            item.imageButton.setEnabled(false);
            item.setOnClickListener(new RadioGroupItemClickListener(this, item));
            mContentLayout.addView(item);
        }
    }

    public void setButton(String left, String right, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        leftButton.setText(left);
        rightButton.setText(right);
        leftButton.setOnClickListener(leftListener);
        rightButton.setOnClickListener(rightListener);
    }
}

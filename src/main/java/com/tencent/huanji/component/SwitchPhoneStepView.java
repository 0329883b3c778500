package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Three step labels in a row with an arrow between each pair.
 */
public class SwitchPhoneStepView extends LinearLayout {
    private TextView step1, step2, step3, arrow1, arrow2;

    public SwitchPhoneStepView(Context context) {
        super(context);
        init(context);
    }

    public SwitchPhoneStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        step1 = addText(context, null);
        arrow1 = addText(context, ">");
        step2 = addText(context, null);
        arrow2 = addText(context, ">");
        step3 = addText(context, null);
    }

    private TextView addText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(8, 8, 8, 8);
        addView(view);
        return view;
    }

    public void setStep1Text(String text) {
        step1.setText(text);
    }

    public void setStep2Text(String text) {
        step2.setText(text);
    }

    public void setStep3Text(String text) {
        step3.setText(text);
    }

    public void setStep1Color(int color) {
        step1.setTextColor(color);
    }

    public void setStep2Color(int color) {
        step2.setTextColor(color);
    }

    public void setStep3Color(int color) {
        step3.setTextColor(color);
    }

    public void setArrow1Color(int color) {
        arrow1.setTextColor(color);
    }

    public void setArrow2Color(int color) {
        arrow2.setTextColor(color);
    }
}

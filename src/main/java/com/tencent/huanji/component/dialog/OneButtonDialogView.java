package com.tencent.huanji.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.R;

/**
 * Body of the one-button dialog: the message and one button.
 */
public class OneButtonDialogView extends LinearLayout {
    private final TextView msgView;
    private final Button button;

    public OneButtonDialogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_one_button, this);
        msgView = (TextView) findViewById(R.id.dob_msg);
        button = (Button) findViewById(R.id.dob_btn);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
    }
}

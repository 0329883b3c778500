package com.tencent.huanji.component.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.R;

/**
 * Body of the two-button dialog: an optional title, the message, an optional extra view under it
 * and the left and right buttons.
 */
public class TwoButtonDialogView extends LinearLayout {
    private boolean inflateSucc;
    private boolean hasTitle;
    private TextView titleView;
    private TextView msgView;
    private ViewGroup extraLayout;
    private Button leftButton;
    private Button rightButton;

    public TwoButtonDialogView(Context context) {
        super(context);
        try {
            LayoutInflater.from(context).inflate(R.layout.dialog_two_button, this);
            titleView = (TextView) findViewById(R.id.dtb_title);
            msgView = (TextView) findViewById(R.id.dtb_msg);
            extraLayout = (ViewGroup) findViewById(R.id.dtb_extra);
            leftButton = (Button) findViewById(R.id.dtb_btn_left);
            rightButton = (Button) findViewById(R.id.dtb_btn_right);
            inflateSucc = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** False when the layout could not be inflated (e.g. out of memory); the dialog is then skipped. */
    public boolean isInflateSucc() {
        return inflateSucc;
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    /** The title shows only when the dialog has one and it is not empty. */
    public void setTitleAndMsg(String title, String msg) {
        titleView.setText(title);
        titleView.setVisibility(hasTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        msgView.setText(msg);
    }

    /** Adds a view (e.g. a "don't ask again" checkbox) under the message. */
    public void addExtraMsgView(View view) {
        extraLayout.addView(view);
    }

    public void setButton(String left, String right, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        leftButton.setText(left);
        rightButton.setText(right);
        leftButton.setOnClickListener(leftListener);
        rightButton.setOnClickListener(rightListener);
    }
}

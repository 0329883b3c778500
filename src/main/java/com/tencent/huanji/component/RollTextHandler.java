package com.tencent.huanji.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Steps the rolling number by its rate every 30 ms; the last step lands on the target. */
class RollTextHandler extends Handler {
    static final int MSG_ROLL = 100000;
    final RollTextView view;

    RollTextHandler(RollTextView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_ROLL) {
            return;
        }
        double next = view.mCurrentValue + view.mRate;
        boolean done = view.mRate >= 0 ? next >= view.mDestValue : next <= view.mDestValue;
        view.mCurrentValue = done ? view.mDestValue : next;
        view.setText(view.valueToString(view.getSizeValue(view.mCurrentValue)));
        view.setUnit(view.mDestValue);
        if (!done) {
            sendEmptyMessageDelayed(MSG_ROLL, 30);
        }
    }
}

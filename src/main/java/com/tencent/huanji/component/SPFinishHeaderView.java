package com.tencent.huanji.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.R;

/**
 * Top of the finish list: the switch result ("Switch finished") with its success mark, which the
 * finish animation flies onto.
 */
public class SPFinishHeaderView extends LinearLayout {
    private final ImageView successfulFinish;

    public SPFinishHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.successfulFinish = new ImageView(context);
        this.successfulFinish.setImageResource(R.drawable.common_checkicon);
        this.successfulFinish.setVisibility(INVISIBLE);
        addView(this.successfulFinish);
        TextView result = new TextView(context);
        result.setId(R.id.finished_tip);
        result.setText(R.string.switch_phone_finish);
        addView(result);
    }

    public void setSuccessfulFinishVisibility(boolean visible) {
        this.successfulFinish.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** Screen position of the success mark. */
    public int[] getSuccessfulFinish() {
        int[] position = new int[2];
        this.successfulFinish.getLocationOnScreen(position);
        return position;
    }
}

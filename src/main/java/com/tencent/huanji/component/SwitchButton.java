package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On/off switch: a track with two titles and a thumb that slides right for on and left for off.
 * A tap flips the state, slides the thumb and then tells the listener (SwitchClickRunnable).
 */
public class SwitchButton extends FrameLayout implements View.OnClickListener {

    public interface OnSwitchButtonClickListener {
        void onSwitchChanged(View view, boolean isOn);

        void onSwitchClicked(View view);
    }

    public boolean isSwitchOn;
    public boolean isSwitchListenerOn;
    public OnSwitchButtonClickListener onSwitchButtonClickListener;
    public View mView;
    private final TextView leftTitle;
    private final TextView rightTitle;
    private final View thumb;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mView = this;
        LinearLayout track = new LinearLayout(context);
        leftTitle = title(context, track);
        rightTitle = title(context, track);
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new View(context);
        thumb.setBackgroundColor(Color.WHITE);
        addView(thumb, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        setOnToOffView();
    }

    private TextView title(Context context, LinearLayout track) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        track.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        thumb.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) / 2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        isSwitchOn = !isSwitchOn;
        int half = getWidth() / 2;
        Animation anim = isSwitchOn ? new TranslateAnimation(0, half, 0, 0) : new TranslateAnimation(0, -half, 0, 0);
        anim.setDuration(150);
        anim.setAnimationListener(isSwitchOn ? new SwitchOnAnimationListener(this) : new SwitchOffAnimationListener(this));
        thumb.startAnimation(anim);
        post(new SwitchClickRunnable(this));
    }

    /** Sets the state without animation and without telling the listener. */
    public void setSwitchState(boolean on) {
        isSwitchOn = on;
        if (on) {
            setOffToOnView();
        } else {
            setOnToOffView();
        }
    }

    public void setTitlesOfSwitch(String left, String right) {
        leftTitle.setText(left);
        rightTitle.setText(right);
    }

    public void setOnSwitchListener(OnSwitchButtonClickListener listener) {
        onSwitchButtonClickListener = listener;
        isSwitchListenerOn = listener != null;
    }

    public void setOnToOffView() {
        thumb.clearAnimation();
        ((LayoutParams) thumb.getLayoutParams()).gravity = Gravity.LEFT;
        setBackgroundColor(Color.LTGRAY);
        thumb.requestLayout();
    }

    public void setOffToOnView() {
        thumb.clearAnimation();
        ((LayoutParams) thumb.getLayoutParams()).gravity = Gravity.RIGHT;
        setBackgroundColor(0xFF2C9AF2);
        thumb.requestLayout();
    }
}

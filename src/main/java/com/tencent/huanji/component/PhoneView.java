/*
 * A phone icon with a name label that pops in, travels along a circular arc, pulses and scales on
 * touch. setData fills in the icon, name and click listener. Both start methods put start margins
 * into the RelativeLayout params, derived from the screen width and the parent's height.
 * PhoneRotateAnimation then reads mLeftStartMargin, mTopStartMargin and mRadius on every frame to
 * move the view. The view must sit inside a laid-out RelativeLayout, because the start methods
 * cast getParent() and getLayoutParams() and read the parent's height.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.Global;
import com.tencent.huanji.Global.PhoneStatus;
import com.tencent.huanji.R;
import com.tencent.huanji.utils.DisplayUtils;

public class PhoneView extends RelativeLayout {
    /**
     * Radius of the arc in dp; the icon width below is also in dp.
     */
    private static final int PHONE_RIADUS_DP = 140;
    private static final int PHONE_WIDTH_DP = 84;
    private ImageView phoneIcon;
    private TextView phoneNameTx;
    private View smallCircle;

    private Context mContext;
    /**
     * Shared with PhoneRotateAnimation, which reads all three on every frame, so they must be set
     * before that animation starts.
     */
    int mTopStartMargin;
    int mLeftStartMargin;
    int mRadius;

    public PhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PhoneView(Context context) {
        this(context, null);
    }

    private void initView() {
        // Inflating into this view makes the children findable with findViewById right below.
        View.inflate(getContext(), R.layout.switch_phone_connect_onephone, this);
        phoneIcon = (ImageView) findViewById(R.id.icon);
        phoneNameTx = (TextView) findViewById(R.id.name);
        smallCircle = findViewById(R.id.circle2);
    }

    public void setData(int phoneType, String phoneName, ClickButtonListener listener) {
        phoneNameTx.setText(phoneName);
        // Type 2 gets the new-phone icon. Any other type gets the old-phone icon and the
        // translucent circle background.
        if (phoneType == 2) {
            phoneIcon.setImageResource(R.drawable.phone_new_send);
        } else {
            smallCircle.setBackgroundResource(R.drawable.phone_ripple_circle2_alpha_24);
            phoneIcon.setImageResource(R.drawable.phone_old_send);
        }
        setOnClickListener(new PhoneClickListener(this, listener, phoneType, phoneName));
    }

    public String getPhoneName() {
        return phoneNameTx.getText().toString();
    }

    /**
     * 手机图标出现动画效果
     */
    public void startPhoneShowAnim() {
        // Centres the icon horizontally. Example: a 1080 px screen at density 3 gives an icon 252
        // px wide and a left margin of 540 − 126 = 414.
        mLeftStartMargin = DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(mContext, PHONE_WIDTH_DP) / 2;
        // Puts the icon one radius above the parent's vertical centre. Example: a parent height of
        // 1600 px at density 3 gives 800 − 420 − 126 = 254. The parent must already be laid out,
        // because a height of 0 would give a negative margin.
        mTopStartMargin = ((ViewGroup) getParent()).getHeight() / 2 - DisplayUtils.dpToPx(mContext, PHONE_RIADUS_DP) -
                DisplayUtils.dpToPx(mContext, PHONE_WIDTH_DP) / 2;
        ((LayoutParams) getLayoutParams()).leftMargin = mLeftStartMargin;
        ((LayoutParams) getLayoutParams()).topMargin = mTopStartMargin;
        // Grows from nothing around its own centre; the overshoot of 1.5 briefly carries it past
        // full size.
        Animation anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setInterpolator(new OvershootInterpolator(1.5f));
        anim.setDuration(500);
        anim.setAnimationListener(new PhoneShowAnimListener(this));
        startAnimation(anim);
    }

    /**
     * 手机图标沿圆弧移动的动画效果
     */
    public void startPhoneRotateAnim(int fromDegree, int toDegree) {
        // Recomputes the radius and the same start margins that the show animation uses, because
        // applyTransformation reads them from the fields.
        mRadius = DisplayUtils.dpToPx(mContext, PHONE_RIADUS_DP);
        mLeftStartMargin = DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(mContext, PHONE_WIDTH_DP) / 2;
        mTopStartMargin = ((ViewGroup) getParent()).getHeight() / 2 - DisplayUtils.dpToPx(mContext, PHONE_RIADUS_DP) -
                DisplayUtils.dpToPx(mContext, PHONE_WIDTH_DP) / 2;
        ((LayoutParams) getLayoutParams()).leftMargin = mLeftStartMargin;
        ((LayoutParams) getLayoutParams()).topMargin = mTopStartMargin;
        PhoneRotateAnimation anim = new PhoneRotateAnimation(this, fromDegree, toDegree);
        anim.setDuration(500);
        anim.setInterpolator(new OvershootInterpolator(1.2f));
        // Keeps the final frame's transform after the 500 ms run ends.
        anim.setFillAfter(true);
        anim.setAnimationListener(new PhoneRotateAnimListener(this));
        startAnimation(anim);
    }

    /**
     * 手机图标摇晃动画效果
     */
    public void startPhoneShakeAnim() {
        // Pulses between 1 and 1.1 scale. CycleInterpolator(2) gives two swings per 500 ms run,
        // the first run begins after a 3-second offset, and it repeats until cleared.
        Animation anim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setInterpolator(new CycleInterpolator(2));
        anim.setStartOffset(3000);
        anim.setRepeatCount(Animation.INFINITE);
        startAnimation(anim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the NEW_PHONE status, touches skip the press feedback and go straight to the
        // default handling.
        if (Global.getPhoneStatus() == PhoneStatus.NEW_PHONE) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Stops the shake or any other running animation so the press scale starts from normal
            // size.
            clearAnimation();
            Animation anim2 = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim2.setDuration(100);
            anim2.setFillAfter(true);
            startAnimation(anim2);
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            Animation anim3 = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim3.setDuration(100);
            anim3.setFillAfter(true);
            anim3.setAnimationListener(new PhoneTouchAnimListener(this));
            startAnimation(anim3);
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    public interface ClickButtonListener {
        public void doClick(View view, int phoneType, String phoneName);
    }

    public static class PhoneRotateAnimation extends Animation {
        private int mToDegree;
        private int mFromDegree;
        final PhoneView phoneView;

        public PhoneRotateAnimation(PhoneView searchPhoneView, int fromDegree,
                int toDegree) {
            phoneView = searchPhoneView;
            mFromDegree = fromDegree;
            mToDegree = toDegree;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {
            // Interpolates the angle in degrees and converts it to radians. At 90° the margins
            // equal the start margins, the top point of the circle; at 0° both margins grow by
            // mRadius, putting the view one radius right of the top centre and one radius down.
            float radian = (float) ((mFromDegree + (mToDegree - mFromDegree)
                    * interpolatedTime)
                    * Math.PI / 180);
            ((LayoutParams) phoneView.getLayoutParams()).leftMargin = phoneView.mLeftStartMargin
                    + (int) (phoneView.mRadius * ((float) Math.cos(radian)));
            ((LayoutParams) phoneView.getLayoutParams()).topMargin = phoneView.mTopStartMargin
                    + (int) (phoneView.mRadius * (1 - ((float) Math.sin(radian))));
            // setRotation and setScaleX/Y need API 11; on older versions only the margins move.
            // Rotation goes from 45° to 0 and scale from 0 to 1, and the overshoot can push the
            // scale slightly above 1.
            if (Build.VERSION.SDK_INT >= 11) {
                phoneView.setRotation(45 * (1 - interpolatedTime));
                phoneView.setScaleX(interpolatedTime);
                phoneView.setScaleY(interpolatedTime);
            }
            // Changed margins only take effect at the next layout pass, so one is requested on
            // every frame.
            phoneView.requestLayout();
        }
    }
}

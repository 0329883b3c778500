/*
 * Draws five white stroked rings around the view's centre, spaced radiusGap apart and offset by
 * the radius field. Each ring wraps back toward the centre once it reaches maxRadius and fades as
 * it grows. A RippleAnimation bound to this view loops every 5 s until stopped. stopRippleAnim
 * freezes the rings at a fixed offset.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.tencent.huanji.R;
import com.tencent.huanji.utils.DisplayUtils;

/**
 * 水波效果view
 */
public class RippleView extends View {

    private Paint paint = new Paint();
    private RippleAnimation mRippleAnimation;
    float startRadius;
    private float radiusGap;
    boolean animationRunning = false;
    float radius;
    float maxRadius;
    private float rippleStrokeWidth;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white));

        startRadius = DisplayUtils.dpToPx(context, 20);
        radiusGap = DisplayUtils.dpToPx(context, 42);
        maxRadius = DisplayUtils.dpToPx(getContext(), 168);
        rippleStrokeWidth = DisplayUtils.dpToPx(context, 0.5f);
        mRippleAnimation = new RippleAnimation(this);
        mRippleAnimation.setDuration(5 * 1000); // 动画时间
        mRippleAnimation.setInterpolator(new LinearInterpolator()); // 动画匀速变化
        mRippleAnimation.setRepeatCount(Animation.INFINITE); // 动画重复次数
        mRippleAnimation.setRepeatMode(Animation.RESTART); // 动画重复方式
    }

    public void startRippleAnim() {
        if (animationRunning == false) {
            animationRunning = true;
            startAnimation(mRippleAnimation);
        }
    }

    public void stopRippleAnim() {
        if (animationRunning) {
            animationRunning = false;
            // Example: with a 42 dp gap the rings freeze at 151.2, 25.2, 67.2, 109.2 and 151.2 dp,
            // so the first and last rings overlap.
            radius = radiusGap * 3.6F;
            invalidate();
            clearAnimation();
        }
    }

    /**
     * Scratch fields used only inside onDraw.
     */
    private int index;
    private float currentRadius;

    @Override
    protected void onDraw(Canvas canvas) {
        for (index = 0; index < 5; index++) {
            currentRadius = (radius + index * radiusGap);
            // A single subtraction wraps a ring; a value of twice maxRadius or more would stay
            // outside the circle.
            if (currentRadius >= maxRadius) {
                currentRadius -= maxRadius;
            }
            // Alpha falls linearly with the radius; for example, 84 dp of 168 dp gives 127, and a
            // ring near maxRadius is almost invisible.
            paint.setAlpha((int) (255 * (1 - currentRadius / maxRadius)));
            // The stroke width is subtracted so each ring is drawn slightly inside its computed
            // radius.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, currentRadius - rippleStrokeWidth, paint);
        }
    }
}

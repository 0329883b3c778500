package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar whose shown progress moves toward the real one in steps (ProgressHandler)
 * while a light stripe slides along the filled part (ProgressMoveAnimation).
 */
public class FPSProgressBar extends ProgressBar {
    public ProgressMoveAnimation progressMoveAnim;
    public float progressBitmapPosStart;
    public int progressBitmapOffset;
    public int speed = 1;
    public int realProgress;
    public Handler mHandler;
    private final Paint stripePaint = new Paint();

    public FPSProgressBar(Context context) {
        this(context, null);
    }

    public FPSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mHandler = new ProgressHandler(this);
        progressMoveAnim = new ProgressMoveAnimation(this);
        progressMoveAnim.setAnimationListener(new ProgressAnimationListener(this));
        stripePaint.setColor(0x55FFFFFF);
    }

    /** Moves the shown progress to progress, speed points per 50 ms; speed 0 or less jumps at once. */
    public void setMyProgress(int progress, int speed) {
        realProgress = progress;
        mHandler.removeMessages(2);
        if (speed <= 0 || progress < getProgress()) {
            setShownProgress(progress);
        } else {
            this.speed = speed;
            mHandler.sendEmptyMessage(2);
        }
        if (progress > 0 && progress < getMax()) {
            if (getAnimation() == null) {
                startAnimation(progressMoveAnim);
            }
        } else {
            clearAnimation();
        }
    }

    void setShownProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getAnimation() != null && getMax() > 0) {
            float filled = (float) getProgress() / getMax() * getWidth();
            float x = progressBitmapPosStart + progressBitmapOffset;
            canvas.drawRect(Math.max(0, x - getHeight() * 2), 0, Math.min(filled, x), getHeight(), stripePaint);
        }
    }
}

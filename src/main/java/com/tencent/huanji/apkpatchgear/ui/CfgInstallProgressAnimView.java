/*
 * Draws an animated arc in bgArcColor, with a round dot at each end, centred in the view.
 * AnimHandler calls calFactor about every 16 ms. Each call moves startAngle, endAngle and the
 * sweep rotalAngle through phases chosen by the current startAngle, schedules the next call and
 * requests a redraw, and onDraw draws the angles as they stand. stopAnim sets isEnd, which at the
 * end of the current loop switches to a second state that settles into a half circle and grows two
 * dots. Two seconds later ClearAnimHandlerTask clears the handler, ending the scheduling.
 */
package com.tencent.huanji.apkpatchgear.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class CfgInstallProgressAnimView extends View {
    /**
     * Set to null by ClearAnimHandlerTask; every use checks for null, so clearing it stops all
     * rescheduling.
     */
    Handler mHandler = new AnimHandler(this);
    private boolean isEnd = false;
    private int bgArcWidth = 10;
    private int bgArcColor = -14638357;
    private int arcRadius = 32;
    private Paint mPaintArc = null;
    private Paint mPaintCircle = null;
    private RectF rectBg = null;
    private final float angle = 46.8F;
    private float startAngle = -136.8F;
    private float endAngle = -90.0F;
    private float rotalAngle = 0.0F;
    /**
     * 0 while looping; 1 once isEnd was seen at the end of a loop. Nothing sets it back to 0.
     */
    private int curstate = 0;
    private float eye1_type = 0.0F;
    private float eye2_type = 0.0F;
    private float eyewidth1 = 0.0F;
    private float eyewidth2 = 0.0F;

    public CfgInstallProgressAnimView(Context context) {
        super(context);
    }

    public CfgInstallProgressAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if ((hasWindowFocus) &&
                (this.mHandler != null)) {
            // Regaining focus restarts the 16 ms tick; removeMessages first keeps a single step
            // pending so ticks do not pile up.
            this.mHandler.removeMessages(1);
            this.mHandler.sendEmptyMessageDelayed(1, 16L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the animation through the same path as an explicit stopAnim.
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init(canvas);
    }

    final void calFactor() {
        if (this.curstate == 0) {
            // Phase 1: the sweep is held at 46.8 while startAngle moves from -136.8 in steps of
            // 4.16. It takes 12 steps to reach -86.88, where the next phase starts.
            if ((this.startAngle >= -136.8F) && (this.startAngle < -90.0F)) {
                this.startAngle += 4.16F;
                this.rotalAngle = 46.8F;
                this.endAngle = (this.startAngle + 46.8F);
            } else if ((this.startAngle >= -90.0F) && (this.startAngle < -43.2F)) {
                this.startAngle += 1.872F;
                this.rotalAngle += 8.784F;
                this.endAngle += 10.655999F;
            } else if ((this.startAngle >= -43.2F) && (this.startAngle <= 223.2F)) {
                this.startAngle += 14.208F;
                this.endAngle += 2.496F;
                this.rotalAngle -= 11.712001F;
            } else if (this.startAngle > 223.2F) {
                this.startAngle = -136.8F;
                this.endAngle = 266.4F;
                this.rotalAngle = (this.endAngle - this.startAngle);
                if (this.isEnd) {
                    this.curstate = 1;
                }
                if (this.mHandler != null) {
                    this.mHandler.removeMessages(1);
                    this.mHandler.sendEmptyMessage(1);
                }
                return;
            }
        } else if (this.curstate == 1) {
            // State 1 begins with the same fixed 46.8 sweep as phase 1 until startAngle reaches
            // -90.
            if ((this.startAngle >= -136.8F) && (this.startAngle < -90.0F)) {
                this.startAngle += 4.16F;
                this.rotalAngle = 46.8F;
                this.endAngle = (this.startAngle + 46.8F);
            } else if ((this.startAngle >= -90.0F) && (this.startAngle < 0.0F)) {
                // startAngle moves toward 0 in steps of 4.8, and endAngle follows a quadratic in
                // (start + 90). At start -90 it gives 46.8; at start 0 it gives -199.8 + 333 +
                // 46.8 = 180.
                this.startAngle += 4.800000190734863D * 1.0D;
                this.endAngle = (133.2F * (this.startAngle + 90.0F) * (this.startAngle + 90.0F) / 90.0F / -60.0F + 133.2F * (this.startAngle + 90.0F) * -150.0F / 90.0F / -60.0F + 46.8F);
                this.rotalAngle = (this.endAngle - this.startAngle);
            } else if (this.startAngle >= 0.0F) {
                // Clamped to a half circle from 0 to 180, which every later tick keeps.
                this.startAngle = 0.0F;
                this.rotalAngle = 180.0F;
                this.endAngle = 180.0F;
            }

            // The dots grow once start reaches -84; eye1_type rises 0.04 per tick, capped at 1.
            if (this.startAngle >= -84.0F) {
                this.eye1_type += 0.04F;
                if (this.eye1_type > 1.0F) {
                    this.eye1_type = 1.0F;
                }

                // width = bgArcWidth * t * (t - 1.6) / -0.6 gives 0 at t = 0 and bgArcWidth at t =
                // 1, which is 10 with the default width.
                this.eyewidth1 = (this.bgArcWidth * this.eye1_type * (this.eye1_type - 1.6F) / -0.6F);
                // The second dot starts growing only once the first reaches t = 0.5, so it trails
                // it by about 13 ticks.
                if ((this.eye1_type >= 0.5F) && (this.eye1_type <= 1.0F)) {
                    this.eye2_type += 0.04F;
                    if (this.eye2_type >= 1.0F) {
                        this.eye2_type = 1.0F;
                    }
                    this.eyewidth2 = (this.bgArcWidth * this.eye2_type * (this.eye2_type - 1.6F) / -0.6F);
                }
            }
        }
        // Normal path: queue the next step 16 ms later, and request a redraw with postInvalidate,
        // which may be called from any thread.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
            this.mHandler.sendEmptyMessageDelayed(1, 16L);
        }
        postInvalidate();
    }

    private void init(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int centerX = w / 2;
        int centerY = h / 2;

        // Rebuilt on every draw from the current size: a square of side 2 * arcRadius around the
        // centre.
        this.rectBg = new RectF(centerX - this.arcRadius, centerY - this.arcRadius, centerX + this.arcRadius, centerY + this.arcRadius);

        // The paints are created on the first draw only, so later setBgArcWidth or setBgArcColor
        // calls do not change the arc stroke or colour. The dot radii do follow bgArcWidth,
        // because they are read on every draw.
        if (this.mPaintArc == null) {
            this.mPaintArc = new Paint();
            this.mPaintArc.setAntiAlias(true);
            this.mPaintArc.setStyle(Paint.Style.STROKE);
            this.mPaintArc.setStrokeWidth(this.bgArcWidth);
            this.mPaintArc.setColor(this.bgArcColor);
        }

        canvas.drawArc(this.rectBg, this.startAngle, this.rotalAngle, false, this.mPaintArc);

        if (this.mPaintCircle == null) {
            this.mPaintCircle = new Paint();
            this.mPaintCircle.setAntiAlias(true);
            this.mPaintCircle.setColor(this.bgArcColor);
        }

        // The dots are centred on the circle at startAngle and endAngle, converted to radians,
        // with radius bgArcWidth / 2 in integer division (5 for width 10).
        float sx = (float) (centerX + this.arcRadius * Math.cos(this.startAngle * 3.14D / 180.0D));
        float sy = (float) (centerY + this.arcRadius * Math.sin(this.startAngle * 3.14D / 180.0D));

        canvas.drawCircle(sx, sy, this.bgArcWidth / 2, this.mPaintCircle);
        float endx = (float) (centerX + this.arcRadius * Math.cos(this.endAngle * 3.14D / 180.0D));
        float endy = (float) (centerY + this.arcRadius * Math.sin(this.endAngle * 3.14D / 180.0D));
        canvas.drawCircle(endx, endy, this.bgArcWidth / 2, this.mPaintCircle);

        // In state 1, two extra dots sit at -120 and -60 degrees, with the grown widths as radii.
        if (this.curstate == 1) {
            float x = -120.0F;
            float y = x + 60.0F;
            float ex1 = (float) (centerX + this.arcRadius * Math.cos(x * 3.14D / 180.0D));
            float ey1 = (float) (centerY + this.arcRadius * Math.sin(x * 3.14D / 180.0D));
            canvas.drawCircle(ex1, ey1, this.eyewidth1, this.mPaintCircle);

            float ex2 = (float) (centerX + this.arcRadius * Math.cos(y * 3.14D / 180.0D));
            float ey2 = (float) (centerY + this.arcRadius * Math.sin(y * 3.14D / 180.0D));
            canvas.drawCircle(ex2, ey2, this.eyewidth2, this.mPaintCircle);
        }
    }



    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = bgArcWidth;
    }

    public void setBgArcColor(int bgArcColor) {
        this.bgArcColor = bgArcColor;
    }

    public void setArcRadius(int arcRadius) {
        this.arcRadius = arcRadius;
    }

    public void stopAnim() {
        this.isEnd = true;
        // isEnd takes effect only at the next wrap of state 0; the handler is cleared 2000 ms
        // later whatever point the animation has reached.
        postDelayed(new ClearAnimHandlerTask(this), 2000L);
    }

    public void startAnim() {
        // Does nothing once the handler has been cleared, so a stopped view cannot be restarted.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
            this.mHandler.sendEmptyMessageDelayed(1, 16L);
        }
    }
}

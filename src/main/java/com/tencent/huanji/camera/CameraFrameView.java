/*
 * Draws a transparent overlay for a camera scan screen: a dimming mask around a square window and
 * four L-shaped corner marks, all sized from the view itself. The window rect is recomputed in
 * onSizeChanged when both sides are positive and on every window focus change, and nothing is
 * drawn while it is still null. Each onDraw also hands that rect to the registered
 * ScanAnimationListener. While isLoading is set, the mask covers the whole view and the corners
 * are skipped.
 */
package com.tencent.huanji.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.huanji.R;

public class CameraFrameView extends View {
    private static final String TAG = "CameraFrameView";

    private Context mContext;

    private Paint paint;

    private int maskColor;

    private int frameCornerColor;

    private int borderWidth;

    private int borderHeight;

    private ScanAnimationListener listener;

    private Rect frameRect;
    /**
     * Read only while drawing, so setIsLoading takes effect at the next redraw.
     */
    private boolean isLoading = false;

    public CameraFrameView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CameraFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        paint = new Paint();
        setBackgroundColor(getResources().getColor(R.color.transparent));
        maskColor = getResources().getColor(R.color.camera_mask);
        frameCornerColor = getResources().getColor(R.color.camera_frame_corner);
        // Two and sixteen dp set the thickness and length of each corner bar; at density 3 these
        // are 6 and 48 px.
        borderWidth = dip2px(mContext, 2);
        borderHeight = dip2px(mContext, 16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas);
    }

    private void drawFrame(Canvas canvas) {
        if (frameRect != null) {
            drawMask(canvas, frameRect);
            drawFrameCorner(canvas, frameRect);
            drawLaserAnimation(frameRect);
        }
    }

    private Rect getFrameRect(Context context) {
        // A width-based square, centred horizontally and placed 40% down the spare height: for
        // 1080x1920, frameSize = 734, left = 173, top = (int)(1186*0.4) = 474, giving (173, 474,
        // 907, 1208).
        int frameSize = (int) (getWidth() * 0.68);

        int leftOffset = (getWidth() - frameSize) / 2;

        int topOffset = (int) ((getHeight() - frameSize) * 0.4);
        Rect rect = new Rect(leftOffset, topOffset, leftOffset + frameSize, topOffset + frameSize);

        return rect;
    }


    private void drawMask(Canvas canvas, Rect frame) {

        if (frame != null) {
            paint.setColor(maskColor);

            int left = getFrameLeft(frame);
            int right = getFrameRight(frame);

            // Left and right edges are recentred from the view width rather than read from the
            // rect; top and bottom come from the rect itself.
            if (isLoading) {
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            } else {
                // The side strips run to frame.bottom + 1, which is where the bottom band begins,
                // so the bands meet without a gap or overlap.
                canvas.drawRect(0, 0, getWidth(), frame.top, paint);
                canvas.drawRect(0, frame.top, left, frame.bottom + 1, paint);
                canvas.drawRect(getFrameRight(frame), frame.top, getWidth(),
                        frame.bottom + 1, paint);

                canvas.drawRect(0, frame.bottom + 1, getWidth(), getHeight(),
                        paint);
            }
        }
    }

    private int getFrameRight(Rect frame) {
        return (getWidth() + frame.width()) / 2;
    }

    private int getFrameLeft(Rect frame) {
        return (getWidth() - frame.width()) / 2;
    }

    private int getFrameTop(Rect frame) {
        return (getHeight() - frame.height()) / 2;
    }

    private int getFrameBottom(Rect frame) {
        return (getHeight() + frame.height()) / 2;
    }

    private void drawFrameCorner(Canvas canvas, Rect frame) {
        if (canvas == null || frame == null || isLoading) {
            return;
        }

        paint.setColor(frameCornerColor);

        // Each corner is two bars: one borderHeight long and borderWidth thick along the top or
        // bottom edge, and one borderWidth wide along the side, offset by borderWidth so they
        // don't overlap; at density 3 the top-left pair for the rect above is (173,474)-(221,480)
        // and (173,480)-(179,522).
        int left = getFrameLeft(frame);
        int right = getFrameRight(frame);

        // Draw left top border
        canvas.drawRect(left, frame.top, left + borderHeight, frame.top + borderWidth, paint);
        canvas.drawRect(left, frame.top + borderWidth, left + borderWidth, frame.top + borderHeight, paint);

        // Draw right top border
        canvas.drawRect(right - borderHeight, frame.top, right, frame.top + borderWidth, paint);
        canvas.drawRect(right - borderWidth, frame.top + borderWidth, right, frame.top + borderHeight, paint);

        // Draw left bottom border
        canvas.drawRect(left, frame.bottom - borderWidth, left + borderHeight, frame.bottom, paint);
        canvas.drawRect(left, frame.bottom - borderHeight, left + borderWidth, frame.bottom - borderWidth, paint);

        // Draw right bottom border
        canvas.drawRect(right - borderHeight, frame.bottom - borderWidth, right, frame.bottom, paint);
        canvas.drawRect(right - borderWidth, frame.bottom - borderHeight, right, frame.bottom - borderWidth, paint);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 2 dp at density
        // 2.75 is 5.5 + 0.5 = 6 px.
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged " + w);
        if (w > 0 && h > 0) {
            frameRect = getFrameRect(getContext());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d(TAG, "onWindowFocusChanged");
        // Recomputed whether focus was gained or lost, then invalidated so the overlay redraws at
        // the current size.
        frameRect = getFrameRect(getContext());
        if (frameRect != null) {
            Log.d(TAG, "onWindowFocusChanged left " + frameRect.left + " right " + frameRect.right + " top " + frameRect.top + " bottom " + frameRect.bottom);
            invalidate();
        }
    }

    private void drawLaserAnimation(Rect frame) {
        if (listener != null && frame != null) {
            // The listener gets the view's own frameRect object, not a copy, so any change it
            // makes to the rect shows in later draws.
            listener.onFrameRect(frame);
        }
    }

    public Paint getpaint() {
        return paint;
    }

    public void setScanAnimationListener(ScanAnimationListener listener) {
        this.listener = listener;
    }

    public Rect getFrameRect() {
        return frameRect;
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }
}

/*
 * A circular loading indicator drawn as one stroked arc with round dots on its ends. calFactor
 * advances the arc's angles through fixed bands, re-posts message 1 to mHandler with a 16 ms delay
 * and requests a redraw. onDraw then paints the current angles. The view loops in state 0 until
 * stopAnim sets isEnd. At the next wrap it switches to state 1, where the arc closes into a half
 * circle and two dots grow at -120 and -60 degrees. Paints are cached between draws, and the
 * setters drop them so the next draw rebuilds them.
 */
package com.tencent.nucleus.accessibility.autoset;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class YYBProgressbarView extends View {
	Handler mHandler = new AnimHandler(this);

	/**
	 * Set by stopAnim and checked only at the loop's wrap point, so a running loop always finishes
	 * its current cycle before closing.
	 */
	private boolean isEnd = false;

	private int bgArcWidth = 10;
	private int bgArcColor = 0xff20a2eb;
	private int arcRadius = 32;

	private Paint mPaintArc = null;
	private Paint mPaintCircle = null;
	private RectF rectBg = null;

	/**
	 * Only 0 and 1 are used, and 0 never comes back once 1 is set.
	 */
	private int curstate = 0; // 0 start 1 end
	/**
	 * Sweep length of the short arc used in the first band of both states.
	 */
	private final float angle = 46.8f;

	/**
	 * startAngle, endAngle and rotalAngle are in degrees in the canvas convention, where -90 is
	 * straight up. drawArc sweeps rotalAngle from startAngle, and endAngle only places the second
	 * end dot.
	 */
	private float startAngle = -136.8f;
	private float endAngle = -90.0f;
	private float rotalAngle = 0f;

	/**
	 * Growth progress of each eye dot, from 0 to 1, used only in state 1.
	 */
	private float eye1_type = 0.0f;
	private float eye2_type = 0.0f;
	private float eyewidth1 = 0.0f;
	private float eyewidth2 = 0.0f;

	public YYBProgressbarView(Context context) {
		super(context);
	}

	public YYBProgressbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Gaining focus restarts the tick; removing message 1 first keeps a single pending tick.
		if(hasWindowFocus && null != mHandler) {
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 16);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnim();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		init(canvas);
	}

	/**
	 * Moves the arc one frame by adding a fixed amount per band of startAngle. For example, from
	 * -136.8 at 4.16 per frame it takes 12 frames to reach -86.88, which moves it into the second
	 * band.
	 */
	final void calFactor(){
		if(curstate == 0) {
			// The arc keeps a fixed 46.8 degree length while it moves forward.
			if( startAngle >= -136.8f && startAngle < -90.0f) {
				startAngle += 4.16f;

				rotalAngle = angle;
				endAngle = startAngle + angle;

			} else if( startAngle >= -90.0f && startAngle < -43.2f) {
				startAngle += 1.872f;

				rotalAngle += 8.784f;
				endAngle += 10.655999f;

			} else if( startAngle >= -43.2f && startAngle <= 223.2f) {
				startAngle += 14.208f; 

				endAngle += 2.496f;
				rotalAngle -= 11.712001f;

			} else if( startAngle > 223.2f) {
				startAngle =  -136.8f;
				endAngle = 266.4f; 
				rotalAngle = endAngle - startAngle;
				if(isEnd) {
					curstate = 1;
				}
				if( null != mHandler ) {
					mHandler.removeMessages(1);
					mHandler.sendEmptyMessage(1);
				}
				return;
			}

		} else if(curstate == 1) {
			if( startAngle >= -136.8f && startAngle < -90.0f) {
				startAngle += 4.16f;

				rotalAngle = angle;
				endAngle = startAngle + angle;

			} else if( startAngle >= -90.0f && startAngle < 0.0f) {
				startAngle += 4.8f;

				endAngle = ((133.2f * (startAngle + 90.0f)*(startAngle + 90.0f) )/ 90.0f  )/ -60.0f  +
						  (133.2f * (startAngle + 90.0f) * -150.0f / 90.0f  ) / -60.0f +  46.8f;

				rotalAngle = endAngle - startAngle;
			} else if( startAngle >= 0.0f) {
				startAngle = 0.0f;

				rotalAngle = 180.0f;
				endAngle = 180.0f;
			}

			// grow the two "eye" dots once the arc is almost closed
			if(startAngle >= -84.0f) {
				eye1_type += 0.04f;

				if( eye1_type > 1.0f) {
					eye1_type = 1.0f;
				}

				// At t = 1 the radius is exactly bgArcWidth, because 1·(-0.6)/-0.6 = 1. The curve
				// peaks above that near t = 0.8 (about 10.67 for width 10), so the dot overshoots
				// and settles.
				eyewidth1 = bgArcWidth * eye1_type * (eye1_type - 1.6f) / -0.6f;

				// The second eye starts only once the first is halfway grown, which staggers the
				// two.
				if( eye1_type >= 0.5f && eye1_type <= 1.0f) {
					eye2_type += 0.04f;
					if( eye2_type >= 1.0f) { 
						eye2_type = 1.0f;
					}

					eyewidth2 = bgArcWidth * eye2_type * (eye2_type - 1.6f) / -0.6f;
				}
				
			}

		}

		if( null != mHandler ) {
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 16);
		}

		postInvalidate();

	}

	/**
	 * Recomputes the center and bounding rect on every draw from the current size and radius. The
	 * center uses integer halves of the width and height.
	 */
	private void init(Canvas canvas) {
		float cirX = 0.0f;
		float cirY = 0.0f;

		int width = this.getWidth();
		int height = this.getHeight();

		cirX = width / 2;
		cirY = height / 2;

		rectBg = new RectF(cirX - arcRadius, cirY - arcRadius, cirX + arcRadius, cirY + arcRadius);

		// Created lazily so setters can force a rebuild by nulling the paint.
		if (mPaintArc == null) {
			mPaintArc = new Paint();
			mPaintArc.setAntiAlias(true);
			mPaintArc.setStyle(Paint.Style.STROKE);
			mPaintArc.setStrokeWidth(bgArcWidth);
			mPaintArc.setColor(bgArcColor);
		}

		// 背景
		canvas.drawArc(rectBg, startAngle, rotalAngle, false, mPaintArc);

		if (mPaintCircle == null) {
			mPaintCircle = new Paint();
			mPaintCircle.setAntiAlias(true);
			mPaintCircle.setColor(bgArcColor);
		}

		// Dots of radius bgArcWidth/2 (integer division) at both arc ends give the stroke rounded
		// caps.
		canvas.drawCircle((float)(cirX + arcRadius * Math.cos(startAngle * 3.14 / 180.0)),
				(float)(cirY + arcRadius * Math.sin(startAngle * 3.14 / 180.0)), bgArcWidth/2, mPaintCircle);

		canvas.drawCircle((float)(cirX + arcRadius * Math.cos(endAngle * 3.14 / 180.0)),
				(float)(cirY + arcRadius * Math.sin(endAngle * 3.14 / 180.0)), bgArcWidth/2, mPaintCircle);
		
		if(curstate == 1) {
			canvas.drawCircle((float)(cirX + arcRadius * Math.cos(-120.0f * 3.14 / 180.0)), 
					(float)(cirY + arcRadius * Math.sin(-120.0f * 3.14 / 180.0)), eyewidth1, mPaintCircle);
			
			canvas.drawCircle((float)(cirX + arcRadius * Math.cos((-120.0f + 60.0f) * 3.14 / 180.0)), 
					(float)(cirY + arcRadius * Math.sin((-120.0f + 60.0f) * 3.14 / 180.0)), eyewidth2, mPaintCircle);
		}
	}


	public void setBgArcWidth(int bgArcWidth) {
		this.bgArcWidth = bgArcWidth;
		// Only the arc paint carries the stroke width, so the circle paint is kept.
		mPaintArc = null;
	}

	public void setBgArcColor(int bgArcColor) {
		this.bgArcColor = bgArcColor;
		mPaintArc = null;
		mPaintCircle = null;
	}

	/**
	 * The radius is read in init on each draw, so no paint reset is needed.
	 */
	public void setArcRadius(int arcRadius) {
		this.arcRadius = arcRadius;
	}

	/**
	 * stop the Animation
	 */
	public void stopAnim(){
		isEnd = true;
		postDelayed(new DelayedStopRunnable(this), 2000);
	}

	public void startAnim() {
		if( null != mHandler ) {
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 16);
		}
	}
}

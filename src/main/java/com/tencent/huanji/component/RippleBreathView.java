/*
 * Draws three filled concentric circles, spaced 5 dp apart in radius, and fades the whole view
 * between full and 40% opacity in a loop. The colours come from resources and can be swapped with
 * setRippleColor.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tencent.huanji.R;
import com.tencent.huanji.utils.DisplayUtils;

/**
 * 带呼吸效果的同心圆view
 */
public class RippleBreathView extends View {

	private Paint paint = new Paint();
	private Animation mBreathAnim;
	private float radiusGap;
	/**
	 * color[0] fills the outer circle at three gaps; color[2] fills the innermost one at one gap.
	 */
	private int[] color = new int[3];
	private boolean isRunning = false;

	public RippleBreathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		radiusGap = DisplayUtils.dpToPx(context, 5);
		color[0] = getResources().getColor(R.color.connect_breath_ripple_1);
		color[1] = getResources().getColor(R.color.connect_breath_ripple_2);
		color[2] = getResources().getColor(R.color.connect_breath_ripple_3);
		// Fades from 1 to 0.4 over 1.5 s; RESTART snaps back to fully opaque at the start of each
		// repeat.
		mBreathAnim = new AlphaAnimation(1f, 0.4f);
		mBreathAnim.setDuration(1500);
		mBreathAnim.setRepeatCount(Animation.INFINITE);
		mBreathAnim.setRepeatMode(Animation.RESTART);
	}

	/**
	 * The arguments are colour resource ids, resolved here; no invalidate is issued, so the new
	 * colours show on the next draw.
	 */
	public void setRippleColor(int color1, int color2, int color3) {
		color[0] = getResources().getColor(color1);
		color[1] = getResources().getColor(color2);
		color[2] = getResources().getColor(color3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(color[0]);
		// Drawn from largest to smallest so each smaller circle paints over the one before it;
		// with a 5 dp gap the radii are 15, 10 and 5 dp.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radiusGap * 3, paint);
		paint.setColor(color[1]);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radiusGap * 2, paint);
		paint.setColor(color[2]);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radiusGap * 1, paint);
	}

	public void startBreathAnim() {
		// The flag keeps repeated calls from restarting the fade from the beginning.
		if (isRunning == false) {
			isRunning = true;
			startAnimation(mBreathAnim);
		}
	}

	public void stopBreathAnim() {
		if (isRunning) {
			isRunning = false;
			clearAnimation();
		}
	}
}

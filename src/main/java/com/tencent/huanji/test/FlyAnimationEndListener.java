/*
 * When the animation it listens to ends, this starts the three per-icon animations built by
 * StartFlyAnimTask on the three origin images. Start and repeat events are ignored.
 */
package com.tencent.huanji.test;

import android.view.animation.Animation;

class FlyAnimationEndListener implements Animation.AnimationListener
{
	final AnimTestActivity activity;
	FlyAnimationEndListener(AnimTestActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.flyOrgImage1.startAnimation(activity.flyOutSet);
		activity.flyOrgImage2.startAnimation(activity.scaleInSet);
		activity.flyOrgImage3.startAnimation(activity.scaleOutSet);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

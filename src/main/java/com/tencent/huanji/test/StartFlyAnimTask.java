/*
 * Sets up and starts the animation test on AnimTestActivity. It reads the on-screen positions of
 * the origin icon and three target icons, starts a pulse on the tips text and a scale-in on the
 * phone layout, then builds three fly animations whose distances come from those positions. Every
 * animation it creates gets a listener, and all results are stored in fields of the activity,
 * which FlyAnimationEndListener later reads.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.utils.LogUtil;

class StartFlyAnimTask implements Runnable
{
	final AnimTestActivity activity;
	StartFlyAnimTask(AnimTestActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run() {
		// 记录原始图标的位置
		int[] ptFlySingleOrg1 = new int[2];
		// getLocationOnScreen gives real coordinates only after the views have been laid out, so
		// this task must run after layout or every distance below becomes zero-based.
		activity.flyOrgImage1.getLocationOnScreen(ptFlySingleOrg1);
		LogUtil.debug("AnimTestActivity", "ptFlySingleOrg1[0] : " + ptFlySingleOrg1[0] + ", ptFlySingleOrg1[1] : " + ptFlySingleOrg1[1]);

		// 记录飞行中图标的位置
		int[] ptFlySingle1 = new int[2];
		activity.flySingleImage1.getLocationOnScreen(ptFlySingle1);
		LogUtil.debug("AnimTestActivity", "ptFlySingle1[0] : " + ptFlySingle1[0] + ", ptFlySingle1[1] : " + ptFlySingle1[1]);
		int[] ptFlySingle2 = new int[2];
		activity.flySingleImage2.getLocationOnScreen(ptFlySingle2);
		LogUtil.debug("AnimTestActivity", "ptFlySingle2[0] : " + ptFlySingle2[0] + ", ptFlySingle2[1] : " + ptFlySingle2[1]);
		int[] ptFlySingle3 = new int[2];
		activity.flySingleImage3.getLocationOnScreen(ptFlySingle3);
		LogUtil.debug("AnimTestActivity", "ptFlySingle3[0] : " + ptFlySingle3[0] + ", ptFlySingle3[1] : " + ptFlySingle3[1]);

		activity.slideAnim = activity.createPulseAnimation();
		activity.tipsText.startAnimation(activity.slideAnim);

		// 开始动画
		activity.flyInSet = activity.createScaleInSet();
		activity.flyInSet.setAnimationListener(activity.flyInListener);
		activity.phoneLayout.setVisibility(View.VISIBLE);
		activity.phoneLayout.startAnimation(activity.flyInSet);

		// Each distance is the target position minus the origin position, divided by 0.7: origin x
		// 100 and target x 380 give 280 / 0.7 = 400.
		activity.flyOutSet = activity.createFlyAnimation(0.0F, (ptFlySingle1[0] - ptFlySingleOrg1[0]) / 0.7F, 0.0F, (ptFlySingle1[1] - ptFlySingleOrg1[1]) / 0.7F);
		activity.scaleInSet = activity.createFlyAnimation(0.0F, (ptFlySingle2[0] - ptFlySingleOrg1[0]) / 0.7F, 0.0F, (ptFlySingle2[1] - ptFlySingleOrg1[1]) / 0.7F);
		// The three fly animations are staggered, starting at offsets of 0, 150 and 300 ms.
		activity.scaleInSet.setStartOffset(150L);
		activity.scaleOutSet = activity.createFlyAnimation(0.0F, (ptFlySingle3[0] - ptFlySingleOrg1[0]) / 0.7F, 0.0F, (ptFlySingle3[1] - ptFlySingleOrg1[1]) / 0.7F);
		activity.scaleOutSet.setStartOffset(300L);

		activity.flyOutSet.setAnimationListener(activity.flyOutListener);
		activity.scaleInSet.setAnimationListener(activity.scaleListener);
		activity.scaleOutSet.setAnimationListener(activity.pulseListener);

		activity.pulseAnim = activity.createSlideUpAnimation();
		activity.pulseAnim.setAnimationListener(activity.slideListener);
		activity.bounceSet = activity.createBounceSet();
		activity.bounceSet.setAnimationListener(activity.bounceListener);
		activity.bounceSetAlt = activity.createBounceSetAlt();
		activity.bounceSetAlt.setAnimationListener(activity.bounceListenerAlt);
	
	}
	
}

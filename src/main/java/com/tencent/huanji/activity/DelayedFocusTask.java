/*
 * Measures where the origin image and three target images sit on screen, then builds and wires the
 * activity's animations. The phone layout's pop-in starts at once. Three fly animations toward the
 * targets, plus slide, zoom and zoom-fade sets, are only stored on the activity with their
 * listeners attached.
 */
package com.tencent.huanji.activity;

class DelayedFocusTask implements Runnable{

	final AppInstallActivity activity;
    
	DelayedFocusTask(AppInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
    {
        // Each array receives x then y from getLocationOnScreen, so the deltas below are only
        // right once the views have been laid out.
        int ai[] = new int[2];
        activity.flyOrgImage1.getLocationOnScreen(ai);
        int ai1[] = new int[2];
        activity.flyImage1.getLocationOnScreen(ai1);
        int ai2[] = new int[2];
        activity.flyImage2.getLocationOnScreen(ai2);
        int ai3[] = new int[2];
        activity.flyImage3.getLocationOnScreen(ai3);
        activity.blinkAnimation = activity.createBlinkAnimation();
        activity.phoneAnimSet = activity.createPopInSet();
        activity.phoneAnimSet.setAnimationListener(activity.flyAnimListener);
        // 0 is View.VISIBLE; the layout is shown just before its pop-in starts, and the listener
        // is attached first.
        activity.phoneLayout.setVisibility(0);
        activity.phoneLayout.startAnimation(activity.phoneAnimSet);
        // Each delta is target minus origin divided by 0.7; a target 140 px right of and 70 px
        // below the origin gives 200 and 100.
        activity.successAnimSet = activity.createFlyAnimation(0.0F, (float)(ai1[0] - ai[0]) / 0.7F, 0.0F, (float)(ai1[1] - ai[1]) / 0.7F);
        activity.flyAnimSet = activity.createFlyAnimation(0.0F, (float)(ai2[0] - ai[0]) / 0.7F, 0.0F, (float)(ai2[1] - ai[1]) / 0.7F);
        // Offsets of 150 ms and 300 ms stagger the second and third flights behind the first.
        activity.flyAnimSet.setStartOffset(150L);
        activity.fadeAnimSet = activity.createFlyAnimation(0.0F, (float)(ai3[0] - ai[0]) / 0.7F, 0.0F, (float)(ai3[1] - ai[1]) / 0.7F);
        activity.fadeAnimSet.setStartOffset(300L);
        activity.successAnimSet.setAnimationListener(activity.successAnimListener);
        activity.flyAnimSet.setAnimationListener(activity.scaleAnimListener);
        activity.fadeAnimSet.setAnimationListener(activity.alphaAnimListener);
        activity.shakeAnim = activity.createSlideUpAnimation();
        activity.shakeAnim.setAnimationListener(activity.slideAnimListener);
        activity.zoomAnimSet = activity.createZoomInSet();
        activity.zoomAnimSet.setAnimationListener(activity.resultAnimListener);
        activity.resultAnimSet = activity.createZoomFadeSet();
        activity.resultAnimSet.setAnimationListener(activity.restoreAnimListener);
    }
}

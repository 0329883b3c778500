/*
 * Builds the finish screen's animation chain from the views' screen positions. It reads where the
 * original flying image and its three target copies sit, derives the travel distances and creates
 * the animations. It then attaches their listeners and starts the phone layout's pop-in. The
 * animations are stored on the activity, where other listeners later read and start them.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.utils.LogUtil;

class PositionCalcRunnable implements Runnable {
   final SwitchPhoneFinishActivityV2 activity;

   PositionCalcRunnable(SwitchPhoneFinishActivityV2 activity1) {
      super();
      this.activity = activity1;
   }

   @Override
   public void run() {
      // x, y位置存储
      int[] orgPos = new int[]{0, 0};
      int[] pos1 = new int[]{0, 0};
      int[] pos2 = new int[]{0, 0};
      int[] pos3 = new int[]{0, 0};
      int xIndex = 0;
      
      // getLocationOnScreen fills index 0 with x and index 1 with y, in pixels.
      activity.flyOrgImage1.getLocationOnScreen(orgPos);
      LogUtil.log("RMDPhoneFinishActivityV2", "ptFlySingleOrg1[0] : " + orgPos[xIndex] + ", ptFlySingleOrg1[1] : " + orgPos[1]);
      activity.flyImage1.getLocationOnScreen(pos1);
      LogUtil.log("RMDPhoneFinishActivityV2", "ptFlySingle1[0] : " + pos1[xIndex] + ", ptFlySingle1[1] : " + pos1[1]);
      activity.flyImage2.getLocationOnScreen(pos2);
      LogUtil.log("RMDPhoneFinishActivityV2", "ptFlySingle2[0] : " + pos2[xIndex] + ", ptFlySingle2[1] : " + pos2[1]);
      activity.flyImage3.getLocationOnScreen(pos3);
      LogUtil.log("RMDPhoneFinishActivityV2", "ptFlySingle3[0] : " + pos3[xIndex] + ", ptFlySingle3[1] : " + pos3[1]);
      // 搬家提示动画
      activity.rotateAnimation = activity.createBlinkAnimation();
      // 手机布局飞入动画
      activity.flyInAnimation = activity.createPopInAnimation();
      // 手机飞入动画监听
      activity.flyInAnimation.setAnimationListener(activity.flyAnimListener1);
      // The layout is made visible before its pop-in starts, so the animation plays on a shown
      // view.
      activity.phoneLayout.setVisibility(View.VISIBLE);
      activity.phoneLayout.startAnimation(activity.flyInAnimation);
      // 飞行动画
      activity.flyOutAnimation = activity.createFlyAnimation(0.0F, (float)((pos1[xIndex] - orgPos[xIndex]) / 0.7F), 0.0F, (float)((pos1[1] - orgPos[1]) / 0.7F));
      activity.scaleInAnimation = activity.createFlyAnimation(0.0F, (float)((pos2[xIndex] - orgPos[xIndex]) / 0.7F), 0.0F, (float)((pos2[1] - orgPos[1]) / 0.7F));
      // Offsets of 0, 150 and 300 ms stagger the three flights when they are started together.
      activity.scaleInAnimation.setStartOffset(150L);
      activity.scaleOutAnimation = activity.createFlyAnimation(0.0F, (float)((pos3[xIndex] - orgPos[xIndex]) / 0.7F), 0.0F, (float)((pos3[1] - orgPos[1]) / 0.7F));
      activity.scaleOutAnimation.setStartOffset(300L);
      activity.flyOutAnimation.setAnimationListener(activity.flyAnimListener2);
      activity.scaleInAnimation.setAnimationListener(activity.flyAnimListener3);
      activity.scaleOutAnimation.setAnimationListener(activity.flyAnimListener4);
      activity.fadeAnimation = activity.createSlideUpAnimation();
      activity.fadeAnimation.setAnimationListener(activity.flyAnimListener5);
      // These are only created here. FlyRetryAnimListener starts bounceInAnimation on
      // successImage1, and SuccessFadeInRunnable starts zoomInAnimation on successBgImage.
      activity.bounceInAnimation = activity.createBounceInAnimation();
      activity.bounceInAnimation.setAnimationListener(activity.flyAnimListener6);
      activity.zoomInAnimation = activity.createZoomInAnimation();
      activity.zoomInAnimation.setAnimationListener(activity.flyAnimListener7);
   }
}

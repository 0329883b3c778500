/*
 * Builds and wires the finish screen's animation chain. It reads the on-screen positions of the
 * origin icon and three target icons, then creates the blink, appear, fly, slide-up, popup and
 * scale-in animations through the activity's factory methods. Each animation is attached to its
 * own listener field in the activity, and all are stored in activity fields. Only the appear
 * animation is started here, on the phone layout.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.utils.LogUtil;

class FlyAnimationRunnable implements Runnable {
    final RMDPhoneFinishActivityV2 outerActivity;

    FlyAnimationRunnable(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void run() {
        // getLocationOnScreen writes x at index 0 and y at index 1, so every delta below is
        // measured from the origin icon in screen pixels.
        int[] ptFlySingleOrg1 = new int[2];
        this.outerActivity.flyOrgIcon1.getLocationOnScreen(ptFlySingleOrg1);
        LogUtil.d("RMDPhoneFinishActivityV2", "ptFlySingleOrg1[0] : " + ptFlySingleOrg1[0] + ", ptFlySingleOrg1[1] : " + ptFlySingleOrg1[1]);
        int[] ptFlySingle1 = new int[2];
        this.outerActivity.flyIcon1.getLocationOnScreen(ptFlySingle1);
        LogUtil.d("RMDPhoneFinishActivityV2", "ptFlySingle1[0] : " + ptFlySingle1[0] + ", ptFlySingle1[1] : " + ptFlySingle1[1]);
        int[] ptFlySingle2 = new int[2];
        this.outerActivity.flyIcon2.getLocationOnScreen(ptFlySingle2);
        LogUtil.d("RMDPhoneFinishActivityV2", "ptFlySingle2[0] : " + ptFlySingle2[0] + ", ptFlySingle2[1] : " + ptFlySingle2[1]);
        int[] ptFlySingle3 = new int[2];
        this.outerActivity.flyIcon3.getLocationOnScreen(ptFlySingle3);
        LogUtil.d("RMDPhoneFinishActivityV2", "ptFlySingle3[0] : " + ptFlySingle3[0] + ", ptFlySingle3[1] : " + ptFlySingle3[1]);
        this.outerActivity.blinkAnim2 = this.outerActivity.createBlinkAnimation();
        this.outerActivity.flyInAnimSet1 = this.outerActivity.createAppearAnimation();
        this.outerActivity.flyInAnimSet1.setAnimationListener(this.outerActivity.flyAnimListener1);
        // 0 is View.VISIBLE; the layout is made visible just before its appear animation starts.
        this.outerActivity.phoneLayout.setVisibility(0);
        this.outerActivity.phoneLayout.startAnimation(this.outerActivity.flyInAnimSet1);
        // Each gap from the origin icon is divided by 0.7 before it is passed as the end offset;
        // for example, a 70 px horizontal gap becomes 100.
        this.outerActivity.flyInAnimSet2 = this.outerActivity.createFlyAnimation(0.0f, ((float) (ptFlySingle1[0] - ptFlySingleOrg1[0])) / 0.7f, 0.0f, ((float) (ptFlySingle1[1] - ptFlySingleOrg1[1])) / 0.7f);
        this.outerActivity.flyInAnimSet3 = this.outerActivity.createFlyAnimation(0.0f, ((float) (ptFlySingle2[0] - ptFlySingleOrg1[0])) / 0.7f, 0.0f, ((float) (ptFlySingle2[1] - ptFlySingleOrg1[1])) / 0.7f);
        // Start offsets of 0, 150 and 300 ms stagger the three flying icons.
        this.outerActivity.flyInAnimSet3.setStartOffset(150);
        this.outerActivity.flyInAnimSet4 = this.outerActivity.createFlyAnimation(0.0f, ((float) (ptFlySingle3[0] - ptFlySingleOrg1[0])) / 0.7f, 0.0f, ((float) (ptFlySingle3[1] - ptFlySingleOrg1[1])) / 0.7f);
        this.outerActivity.flyInAnimSet4.setStartOffset(300);
        this.outerActivity.flyInAnimSet2.setAnimationListener(this.outerActivity.flyAnimListener2);
        this.outerActivity.flyInAnimSet3.setAnimationListener(this.outerActivity.flyAnimListener3);
        this.outerActivity.flyInAnimSet4.setAnimationListener(this.outerActivity.flyAnimListener4);
        this.outerActivity.blinkAnim1 = this.outerActivity.createSlideUpAnimation();
        this.outerActivity.blinkAnim1.setAnimationListener(this.outerActivity.flyAnimListener5);
        this.outerActivity.successAnimSet1 = this.outerActivity.createPopupAnimation();
        this.outerActivity.successAnimSet1.setAnimationListener(this.outerActivity.flyAnimListener6);
        this.outerActivity.successAnimSet2 = this.outerActivity.createScaleInAnimation();
        this.outerActivity.successAnimSet2.setAnimationListener(this.outerActivity.flyAnimListener7);
    }
}

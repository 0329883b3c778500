/*
 * Test screen for an animation sequence. onCreate resets the static round counter, inflates the
 * layout, hides the phone and fly images, and posts StartFlyAnimTask after 500 ms. The create
 * methods build the animations: a move that shrinks to 70% and fades, fade-and-grow pops from the
 * center, a slide up by the fly layout's height, and an endless alpha pulse.
 */
package com.tencent.huanji.test;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.utils.HandlerUtils;

public class AnimTestActivity extends BaseActivity {
    /**
     * Static, so it outlives any one activity instance; onCreate sets it back to 0 each time the
     * screen opens.
     */
    static int animRound = 0;
    private Context context = null;
    ImageView flyOrgImage1 = null;
    ImageView flyOrgImage2 = null;
    ImageView flyOrgImage3 = null;
    RelativeLayout phoneLayout = null;
    ImageView flySingleImage1 = null;
    ImageView flySingleImage2 = null;
    ImageView flySingleImage3 = null;
    TextView tipsText = null;
    private RelativeLayout flySingleLayout = null;
    ImageView successBgImage = null;
    ImageView successImage1 = null;
    ImageView successImage2 = null;
    RelativeLayout phoneContainer = null;
    AnimationSet flyInSet = null;
    AnimationSet flyOutSet = null;
    AnimationSet scaleInSet = null;
    AnimationSet scaleOutSet = null;
    Animation pulseAnim = null;
    Animation slideAnim = null;
    AnimationSet bounceSet = null;
    AnimationSet bounceSetAlt = null;
    /**
     * The listeners are built at construction and each holds this activity, while the animation
     * fields they pair with start out null.
     */
    Animation.AnimationListener flyInListener = new FlyAnimationEndListener(this);
    Animation.AnimationListener flyOutListener = new AnimTestFirstListener(this);
    Animation.AnimationListener scaleListener = new AnimTestSecondListener(this);
    Animation.AnimationListener pulseListener = new AnimTestThirdListener(this);
    Animation.AnimationListener slideListener = new AnimTestRepeatListener(this);
    Animation.AnimationListener bounceListener = new AnimTestChainListener(this);
    Animation.AnimationListener bounceListenerAlt = new AnimTestSlideListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        animRound = 0;
        setContentView(R.layout.anim_test_layout);
        initViews();
        HandlerUtils.getMainHandler().postDelayed(new StartFlyAnimTask(this), 500);
    }

    private void initViews() {
        this.phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_layout);
        // 4 is View.INVISIBLE: the view keeps its space in the layout but is not drawn, so
        // positions don't shift when it reappears.
        this.phoneLayout.setVisibility(4);
        this.flyOrgImage1 = (ImageView) findViewById(R.id.iv_fly_single_org1);
        this.flyOrgImage1.setVisibility(4);
        this.flyOrgImage2 = (ImageView) findViewById(R.id.iv_fly_single_org2);
        this.flyOrgImage2.setVisibility(4);
        this.flyOrgImage3 = (ImageView) findViewById(R.id.iv_fly_single_org3);
        this.flyOrgImage3.setVisibility(4);
        this.flySingleImage1 = (ImageView) findViewById(R.id.iv_fly_single1);
        this.flySingleImage1.setVisibility(4);
        this.flySingleImage2 = (ImageView) findViewById(R.id.iv_fly_single2);
        this.flySingleImage2.setVisibility(4);
        this.flySingleImage3 = (ImageView) findViewById(R.id.iv_fly_single3);
        this.flySingleImage3.setVisibility(4);
        this.tipsText = (TextView) findViewById(R.id.tv_tips_info);
        this.flySingleLayout = (RelativeLayout) findViewById(R.id.rl_fly_single_layout);
        this.successBgImage = (ImageView) findViewById(R.id.iv_successful_bg);
        this.successImage1 = (ImageView) findViewById(R.id.iv_successful1);
        this.successImage2 = (ImageView) findViewById(R.id.iv_successful2);
        this.phoneContainer = (RelativeLayout) findViewById(R.id.rl_phone_container);
    }

    /**
     * Each call builds a fresh 500 ms set, and AnimationSet(true) makes the children share the
     * set's interpolator.
     */
    final AnimationSet createFlyAnimation(float startX, float endX, float startY, float endY) {
        AnimationSet set = new AnimationSet(true);
        // Absolute pixel deltas from (startX, startY) to (endX, endY).
        TranslateAnimation translate = new TranslateAnimation(startX, endX, startY, endY);
        translate.setDuration(500);
        // The six-argument form takes an absolute pivot at (1, 1), so the shrink to 70% pulls
        // toward the view's top-left corner.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1.0f, 1.0f);
        scale.setDuration(500);
        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setDuration(150);
        // alphaIn takes the first 150 ms, and alphaOut, offset by 150 ms, takes the remaining 350
        // ms down to 0.3, so both end with the 500 ms move.
        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.3f);
        alphaOut.setStartOffset(150);
        alphaOut.setDuration(350);
        set.addAnimation(translate);
        set.addAnimation(scale);
        set.addAnimation(alphaIn);
        set.addAnimation(alphaOut);
        return set;
    }

    final AnimationSet createScaleInSet() {
        AnimationSet group = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        // Pivot type 1 is RELATIVE_TO_SELF, so the 0.5 pivots make the view grow from nothing to
        // full size about its center.
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(300);
        group.addAnimation(alpha);
        group.addAnimation(scale);
        return group;
    }

    final Animation createSlideUpAnimation() {
        // The height is 0 until the layout pass has run, so this must be called after layout, not
        // from onCreate.
        TranslateAnimation slide = new TranslateAnimation(0.0f, 0.0f, 0.0f, -1.0f * ((float) this.flySingleLayout.getHeight()));
        slide.setDuration(300);
        return slide;
    }

    final Animation createPulseAnimation() {
        AlphaAnimation pulse = new AlphaAnimation(0.6f, 1.0f);
        pulse.setDuration(1000);
        // Mode 1 is RESTART and count -1 is INFINITE, so the alpha jumps back to 0.6 every second
        // and loops until cancelled.
        pulse.setRepeatMode(1);
        pulse.setRepeatCount(-1);
        return pulse;
    }

    /**
     * Builds the same 300 ms fade-and-grow as createScaleInSet, as a separate instance.
     */
    final AnimationSet createBounceSet() {
        AnimationSet group = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(300);
        group.addAnimation(alpha);
        group.addAnimation(scale);
        return group;
    }

    /**
     * The same 300 ms fade-and-grow again, in its own instance.
     */
    final AnimationSet createBounceSetAlt() {
        AnimationSet group = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(300);
        group.addAnimation(alpha);
        group.addAnimation(scale);
        return group;
    }
}

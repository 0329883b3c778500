/*
 * Endless linear animation that slides an FPSProgressBar's bitmap offset from 0 up to scale over
 * each 800 ms cycle and redraws the bar each frame.
 */
package com.tencent.huanji.component;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class ProgressMoveAnimation
  extends Animation
{
  final FPSProgressBar progressBar;
  public float scale = 0.0F;
  
  public ProgressMoveAnimation(FPSProgressBar progressBar)
  {
    super();
    this.progressBar = progressBar;
    setDuration(800L);
    setRepeatCount(Animation.INFINITE);
    setInterpolator(new LinearInterpolator());
  }
  
  public synchronized void setScale(float scale)
  {
    // Any value up to 5, negatives included, becomes 5, so the offset always spans at least 5.
    this.scale = (scale <= 5.0F ? 5.0F : scale);
  }
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    // Scale 55 at interpolatedTime 0.5 gives an offset of 27 after truncation.
    this.progressBar.progressBitmapOffset = ((int)(this.scale * interpolatedTime));
    this.progressBar.invalidate();
  }
}

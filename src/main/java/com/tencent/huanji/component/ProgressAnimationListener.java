/*
 * Keeps an FPSProgressBar's move animation range matched to the current progress each time the
 * animation starts or repeats.
 */
package com.tencent.huanji.component;

import android.view.animation.Animation;

class ProgressAnimationListener
  implements Animation.AnimationListener
{
  final FPSProgressBar progressBar;
  
  ProgressAnimationListener(FPSProgressBar progressBar)
  {
    this.progressBar = progressBar;
  }
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    // Pixel x of the progress end: progress 30, max 100 and width 200 give 60. The float cast
    // avoids integer division down to 0. Subtracting progressBitmapPosStart gives the travel
    // distance, which setScale raises to at least 5.
    float f = (float)this.progressBar.getProgress() / this.progressBar.getMax() * this.progressBar.getWidth();
    this.progressBar.progressMoveAnim.setScale(f - this.progressBar.progressBitmapPosStart);
  }
  
  @Override
  public void onAnimationEnd(Animation animation) {}
  
  @Override
  public void onAnimationRepeat(Animation animation)
  {
    float f = (float)this.progressBar.getProgress() / this.progressBar.getMax() * this.progressBar.getWidth();
    this.progressBar.progressMoveAnim.setScale(f - this.progressBar.progressBitmapPosStart);
  }
}

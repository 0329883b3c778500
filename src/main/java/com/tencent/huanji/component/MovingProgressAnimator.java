/*
 * Runnable that slides a progress bar's cursor view from one cursor width left of the bar to just
 * past its right edge, reposting itself every frameDelay ms while running is true and the host
 * Activity is not finishing. Progress is kept as a per-mille fraction of mAnimationDuring, eased
 * by a decelerate interpolator, and once it reaches 1000 the start time resets so the next sweep
 * begins again at the start offset. The first run after startTime is -1 only records the time;
 * setting running to false ends the loop at the next frame.
 */
package com.tencent.huanji.component;

import android.app.Activity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class MovingProgressAnimator
    implements Runnable
{

    public long startTime;
    public int startOffset;
    public Interpolator interpolator;
    public boolean running;
    final MovingProgressBar progressBar;
    int currentLeft;
    int distance;
    long elapsedTime;
    int frameDelay;

    public MovingProgressAnimator(MovingProgressBar movingprogressbar)
    {
        progressBar = movingprogressbar;
        startTime = -1L;
        // Starting one cursor width left of zero puts the cursor's right edge at the bar's left
        // edge when each sweep begins.
        startOffset = -progressBar.mCurcorWidth;
        interpolator = new DecelerateInterpolator();
        running = false;
        elapsedTime = 0L;
        frameDelay = 50;
    }

    @Override
    public void run()
    {
        if (!running)
        {
            return;
        }
        if (startTime == -1L)
        {
            startTime = System.currentTimeMillis();
        } else
        {
            // Example: mAnimationDuring 2000 and 500 ms since start gives 1000*500/2000 = 250, a
            // quarter of the sweep before easing; mAnimationDuring must be nonzero.
            elapsedTime = (1000L * (System.currentTimeMillis() - startTime)) / (long)progressBar.mAnimationDuring;
            elapsedTime = Math.max(Math.min(elapsedTime, 1000L), 0L);
            // Example: width 300, cursor 40 and offset -40 give distance 380, so the sweep ends
            // with the cursor's left edge at 340, fully past the right edge.
            distance = progressBar.getWidth() + progressBar.mCurcorWidth - startOffset;
            currentLeft = Math.round((float)distance * interpolator.getInterpolation((float)elapsedTime / 1000F) + (float)startOffset);
            progressBar.mLPLeft.leftMargin = currentLeft;
            // Calling layout moves the cursor on this frame, and leftMargin is updated as well so
            // the layout params match the drawn position.
            progressBar.mDownloadingViewCorsur.layout(progressBar.mLPLeft.leftMargin, progressBar.mDownloadingViewCorsur.getTop(), progressBar.mDownloadingViewCorsur.getWidth() + progressBar.mLPLeft.leftMargin, progressBar.mDownloadingViewCorsur.getBottom());
        }
        if (elapsedTime >= 1000L)
        {
            if (running && (progressBar.mContext instanceof Activity) && !((Activity)progressBar.mContext).isFinishing())
            {
                startTime = System.currentTimeMillis();
                progressBar.postDelayed(this, frameDelay);
            }
        } else
        if (running && (progressBar.mContext instanceof Activity) && !((Activity)progressBar.mContext).isFinishing())
        {
            progressBar.postDelayed(this, frameDelay);
        }
    }
}

/*
 * Deferred update that shows a download count on a DownloadProgressButton.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.R;

class CountTextUpdater
  implements Runnable
{
  final DownloadProgressButton button;
  final int count;
  
  CountTextUpdater(DownloadProgressButton button, int count)
  {
    this.button = button;
    this.count = count;
  }
  
  @Override
  public void run()
  {
    // Skips stale runs: if 3 was posted and the display count has since become 4, the run for 3
    // does nothing.
    if (this.button.getDisplayCount() == this.count)
    {
      this.button.downCountText.setText(String.valueOf(this.count));
      this.button.downCountText.setVisibility(0);
      this.button.downImage.setImageResource(R.drawable.icon_xiazai_empty);
    }
  }
}

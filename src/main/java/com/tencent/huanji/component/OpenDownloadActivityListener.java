/*
 * Click handler that opens DownloadActivity from the stored context.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.activity.DownloadActivity;
import com.tencent.huanji.component.listener.ClickAdapter;

class OpenDownloadActivityListener
  extends ClickAdapter
{
  final DownloadProgressButton button;
  final Context context;
  
  OpenDownloadActivityListener(DownloadProgressButton button, Context context)
  {
    super();
    this.button = button;
    this.context = context;
  }
  
  @Override
  public void onViewClick(View view)
  {
    Intent intent = new Intent(this.context, DownloadActivity.class);
    // Only a BaseActivity context adds preActivityTagName with its page id. Any other context
    // starts the activity without that extra.
    if ((this.context instanceof BaseActivity)) {
      intent.putExtra("preActivityTagName", ((BaseActivity)this.context).getActivityPageId());
    }
    this.context.startActivity(intent);
  }
}

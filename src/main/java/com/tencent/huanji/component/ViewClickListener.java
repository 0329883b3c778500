/*
 * Callback for a single view click.
 */
package com.tencent.huanji.component;

import android.view.View;

public abstract interface ViewClickListener
{
  public abstract void onViewClick(View view);
}

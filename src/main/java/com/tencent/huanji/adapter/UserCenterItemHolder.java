/*
 * Caches the views of one user-center row. The public ones start null until the adapter assigns
 * them.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class UserCenterItemHolder
{
  TextView titleText;
  public LinearLayout arrowLayout = null;
  public ImageView iconView = null;
  public RelativeLayout contentLayout = null;
  public TextView valueText = null;
  View rootView;
}

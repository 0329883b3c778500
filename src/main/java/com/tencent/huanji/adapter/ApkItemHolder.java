/*
 * Caches the views of one APK grid cell so the adapter need not look them up again.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.component.txscrollview.TXImageView;

class ApkItemHolder
{
  TextView checkIcon;
  TXImageView iconView;
  TextView nameText;
  View rootView;
  View divider;
  View selectedMark;
}

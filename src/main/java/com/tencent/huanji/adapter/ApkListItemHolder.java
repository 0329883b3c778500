/*
 * Caches the button, icon and text views of one APK list row.
 */
package com.tencent.huanji.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ApkListItemHolder
{
  Button actionButton;
  ImageView iconView;
  TextView nameText;
  TextView sizeText;
}

/*
 * Caches the title, switch and divider views of one settings row.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.component.SwitchButton;

class UserSettingItemHolder
{
  View dividerView;
  SwitchButton switchButton;
  TextView titleText;
}

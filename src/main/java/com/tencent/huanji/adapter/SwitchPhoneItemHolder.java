/*
 * Caches the views of one phone-switch progress row, including its text labels, round and linear
 * progress bars and navigation board, for reuse.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.component.FPSProgressBar;
import com.tencent.huanji.component.NavigationBoardView;
import com.tencent.huanji.component.RoundProgressBar;

class SwitchPhoneItemHolder
{
  TextView countText;
  RoundProgressBar roundProgress;
  TextView speedText;
  FPSProgressBar progressBar;
  TextView titleText;
  NavigationBoardView navigationBoard;
  TextView timeText;
  TextView subtitleText;
  View actionView;
  TextView percentText;
  View rootView;
}

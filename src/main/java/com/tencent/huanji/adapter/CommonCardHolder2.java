/*
 * Holds the card view of a common card row for reuse.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.component.SPFinishCommonCardView;

class CommonCardHolder2
{
  public SPFinishCommonCardView cardView = null;
}

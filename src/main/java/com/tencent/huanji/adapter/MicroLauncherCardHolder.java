/*
 * Holds the card view of a micro-launcher row for reuse.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.component.SPFinishMicroLauncherCardView;

class MicroLauncherCardHolder
{
  public SPFinishMicroLauncherCardView cardView = null;
}

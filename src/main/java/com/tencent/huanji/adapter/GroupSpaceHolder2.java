/*
 * Holds the spacer view that separates groups in the list.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.component.SPFinishGroupSpaceView;

class GroupSpaceHolder2
{
  public SPFinishGroupSpaceView spaceView = null;
}

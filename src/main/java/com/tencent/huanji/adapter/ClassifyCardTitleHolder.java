/*
 * Holds the title view of a classify card row for reuse.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.component.SPFinishClassifyCardTitleView;

class ClassifyCardTitleHolder
{
  public SPFinishClassifyCardTitleView titleView = null;
}

/*
 * Toggles a grid item's selection, updates its check icon and selection mark, and tells the
 * adapter's selection listener.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.localres.model.LocalApkInfo;

class ApkItemClickListener
  implements View.OnClickListener
{
  final ApkGridViewAdapter adapter;
  final LocalApkInfo info;
  final ApkItemHolder holder;

  ApkItemClickListener(ApkGridViewAdapter adapter, LocalApkInfo info, ApkItemHolder holder)
  {
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View view)
  {
    this.info.mIsSelect = (this.info.mIsSelect ^ true);
    if (this.info.mIsSelect)
    {
      this.holder.checkIcon.setSelected(true);
      // 0 and 8 are View.VISIBLE and View.GONE.
      this.holder.selectedMark.setVisibility(0);
    }
    else
    {
      this.holder.checkIcon.setSelected(false);
      this.holder.selectedMark.setVisibility(8);
    }
    if (this.adapter.selectListener != null) {
      // The first argument is true only when every selectable item is selected. For example, 4 of
      // 4 gives true and 3 of 4 gives false.
      this.adapter.selectListener.onSelectionChanged(this.adapter.getSelectedCount() == this.adapter.getSelectableCount(), this.adapter.getSelectedSize(), "");
    }
  }
}

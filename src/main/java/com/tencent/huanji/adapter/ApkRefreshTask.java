/*
 * Shows the grid footer, reports the current selection state to selectListener and redraws the
 * grid. selectListener is called here without a null check, so it must be set before this runs.
 */
package com.tencent.huanji.adapter;

class ApkRefreshTask
  implements Runnable
{
  final ApkGridViewAdapter adapter;

  ApkRefreshTask(ApkGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void run()
  {
    this.adapter.footerView.setVisibility(0);
    this.adapter.selectListener.onSelectionChanged(this.adapter.getSelectedCount() == this.adapter.getSelectableCount(), this.adapter.getSelectedSize(), "");
    this.adapter.notifyDataSetChanged();
  }
}

/*
 * Click handler tied to one DownloadButton and app model. A click first runs the button's own
 * icon-and-button handling with its shared mStInfo, listener and downloaders. It then calls any
 * extra click handler stored on the button. Statistics come from that same mStInfo, filled with
 * this model.
 */
package com.tencent.huanji.component;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.download.manager.AppStateListener;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.page.STInfoV2;

class ButtonClickListener
  extends ClickAdapter
{
  final DownloadButton button;
  final SimpleAppModel model;
  final DownloadButtonListener listener;
  final AppStateListener[] downloaders;
  
  ButtonClickListener(DownloadButton button, SimpleAppModel model, DownloadButtonListener listener, AppStateListener[] downloaders)
  {
    super();
    this.button = button;
    this.model = model;
    this.listener = listener;
    this.downloaders = downloaders;
  }
  
  @Override
  public void onViewClick(View view)
  {
    // Runs before the optional extra handler, so that handler is called only after the button has
    // acted on the click.
    this.button.onIconAndBtnClick(this.model, this.button.mStInfo, this.listener, this.downloaders);
    if (this.button.mDownloadButtonClick != null) {
      this.button.mDownloadButtonClick.onViewClick(view);
    }
  }
  
  @Override
  public STInfoV2 getStInfo()
  {
    // instanceof is already false for null. The model is written into the button's shared mStInfo
    // before it is returned, so every call changes that object.
    if ((this.button.mStInfo != null) && ((this.button.mStInfo instanceof STInfoV2)))
    {
      this.button.mStInfo.applyAppModel(this.model);
      return (STInfoV2)this.button.mStInfo;
    }
    return null;
  }
}

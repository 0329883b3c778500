/*
 * Deferred state update for a DownloadButton; the caller fills in ticket and state before posting
 * it.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.utils.LogUtil;

public class UpdateStateRunnable
  implements Runnable
{
  String ticket;
  AppConst.AppState state;
  final DownloadButton button;
  
  public UpdateStateRunnable(DownloadButton button)
  {
    this.button = button;
  }
  
  @Override
  public void run()
  {
    LogUtil.debug("DownloadButton", "UpdateStateBtnRunnable..");
    String buttonTicket = this.button.getDownloadTicket();
    // Applies only if the button still holds this ticket, so an update for a button that has since
    // been rebound is dropped. A null ticket never matches.
    if ((buttonTicket != null) && (buttonTicket.equals(this.ticket)))
    {
      this.button.updateStateBtn(this.state);
      this.button.updateNoWiFIState(this.state);
    }
  }
}

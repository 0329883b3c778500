/*
 * When clicked, cancels the transfer session given at construction and then has SwitchPhoneManager
 * notify the cancel. Both calls go to the manager instance for the adapter's context.
 */
package com.tencent.huanji.adapter;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.switchphone.SwitchPhoneManager;

class TransferCancelClickListener
  extends ClickAdapter
{
  final TransferAdapter adapter;
  final String sessionId;

  TransferCancelClickListener(TransferAdapter adapter, String sessionId)
  {
    this.adapter = adapter;
    this.sessionId = sessionId;
  }
  
  @Override
  public void onViewClick(View view)
  {
    SwitchPhoneManager.getInstance(this.adapter.context).cancel(this.sessionId);
    SwitchPhoneManager.getInstance(this.adapter.context).notifyCancel();
  }
}

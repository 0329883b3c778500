/*
 * When run, calls the engine's notifyDataChanged with the stored caller; STEngine posts it through
 * runOnUiThread.
 */
package com.tencent.huanji.st;

import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.module.callback.ResultCallback;

class NotifyRunnable implements Runnable
{
  final STEngine engine;
  final CallbackHelper.Caller<ResultCallback> caller;

  NotifyRunnable( STEngine engine, CallbackHelper.Caller<ResultCallback> caller)
  {
    this.engine = engine;
    this.caller = caller;
  }

  @Override
  public void run() {
    this.engine.notifyDataChanged( this.caller);
  }
}

/*
 * Delivers one failed request to a ResultCallback by calling onResult with the seq and the error
 * code that STEngine.onRequestFailed received. STManager uses these to decide whether to save
 * realtime items.
 */
package com.tencent.huanji.st;

import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.module.callback.ResultCallback;

class FailureCaller implements CallbackHelper.Caller<ResultCallback>
{
  final STEngine engine;
  final int seq;
  final int errorCode;

  FailureCaller( STEngine engine, int seq, int errorCode)
  {
    this.engine = engine;
    this.seq = seq;
    this.errorCode = errorCode;
  }

  @Override
  public void call( ResultCallback callback) {
    notifyFailure( callback);
  }

  public void notifyFailure( ResultCallback callback)
  {
    callback.onResult(this.seq, this.errorCode);
  }
}

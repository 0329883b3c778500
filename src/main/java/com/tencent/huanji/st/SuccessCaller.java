/*
 * Delivers a successful request to one ResultCallback as onResult(seq, 0). STManager reads error
 * code 0 as success, deletes the cached rows and starts the next upload.
 */
package com.tencent.huanji.st;

import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.module.callback.ResultCallback;

class SuccessCaller implements CallbackHelper.Caller<ResultCallback>
{
  final STEngine engine;
  final int seq;

  SuccessCaller( STEngine engine, int seq)
  {
    this.engine = engine;
    this.seq = seq;
  }

  @Override
  public void call( ResultCallback callback) {
    notifySuccess( callback);
  }

  public void notifySuccess( ResultCallback callback)
  {
    callback.onResult(this.seq, 0);
  }
}

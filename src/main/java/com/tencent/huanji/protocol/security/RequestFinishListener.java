/*
 * Callback that receives a finished request's sequence number, its error code and its
 * request-response pairs.
 */
package com.tencent.huanji.protocol.security;

import java.util.List;

public interface RequestFinishListener {
   void onProtocoRequestFinish(int seq, int errorCode, List<RequestResponePair> pairs);
}

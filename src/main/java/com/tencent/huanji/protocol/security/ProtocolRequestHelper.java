/*
 * Static shortcuts that pass request sending and cancellation straight to the
 * ProtocolSecurityManager singleton.
 */
package com.tencent.huanji.protocol.security;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.ProtocolDecoder;

import java.util.List;

public class ProtocolRequestHelper {
   /**
    * Returns the int result of send unchanged.
    */
   public static int sendRequest(int channelId, List<JceStruct> requests, RequestFinishListener listener, ProtocolDecoder decoder) {
      return ProtocolSecurityManager.getInstance().send(channelId, requests, listener, decoder);
   }

   public static void cancelRequest(int requestId) {
      ProtocolSecurityManager.getInstance().cancelRequest(requestId);
   }
}

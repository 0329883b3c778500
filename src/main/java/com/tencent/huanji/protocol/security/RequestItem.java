/*
 * Holds per-request state while a request is pending or held. It keeps the inputs needed to
 * resend, plus startTime and retryCount, which HoldRequestComparator orders by and onResponse uses
 * to bound re-holding.
 */
package com.tencent.huanji.protocol.security;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.ProtocolDecoder;

import java.util.ArrayList;
import java.util.List;

public class RequestItem {
   public int retryCount;
   public long startTime;
   public RequestFinishListener callback;
   public List<JceStruct> requestList;
   public int requestId;
   public boolean authRequired;
   public List<Integer> cmdIds;
   public ProtocolDecoder decoder;
   public RequestItem() {
      super();
      this.retryCount = 0;
      this.startTime = 0L;
      this.requestId = 0;
      this.authRequired = false;
      // cmdIds starts empty and is replaced only when the item is built from a RequestHolder.
      this.cmdIds = new ArrayList<Integer>();
   }
}
